/*
 * A stand-in for the native node: contacts, and the searches that answer through QUERY_RESPONSE
 * events on a thread of their own. The other nodes started in this process are the network that
 * a contact search reaches.
 */
#include "node.h"
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_mobile_Mobile_1_addContact(JNIEnv *env, jobject self, jbyteArray contact) {
    Node *n = enter(env, self, "addContact", 1);
    size_t len;
    const char *raw = jbytes(env, contact, &len);
    Obj *c = n ? obj_parse(raw, len) : NULL;
    const char *address = c ? obj_str(c, "address") : NULL;
    if (n && (!address || !*address)) {
        fail("contact has no address: %s", raw);
        obj_free(c);
    } else if (n) list_put(&n->contacts, "address", c);
    leave(env);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_contact(JNIEnv *env, jobject self, jstring address) {
    Node *n = enter(env, self, "contact", 1);
    int i = n ? list_need(&n->contacts, "address", "contact", jstr(env, address)) : -1;
    Buf b = {0};
    if (i >= 0) obj_json(&b, n->contacts.v[i]);
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_contacts(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "contacts", 1);
    Buf b = {0};
    if (n) list_json(&b, &n->contacts);
    return leave_json(env, &b);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_removeContact(JNIEnv *env, jobject self, jstring address) {
    Node *n = enter(env, self, "removeContact", 1);
    int i = n ? list_need(&n->contacts, "address", "contact", jstr(env, address)) : -1;
    if (i >= 0) {
        obj_free(n->contacts.v[i]);
        list_del(&n->contacts, i);
    }
    leave(env);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_contactThreads(JNIEnv *env, jobject self, jstring peer) {
    Node *n = enter(env, self, "contactThreads", 1);
    const char *id = jstr(env, peer);
    Buf b = {0};
    for (int i = n ? n->threads.n - 1 : -1; i >= 0; i--) {
        const char **peers;
        int count = json_items(obj_raw(n->threads.v[i], "peers"), &peers);
        while (count-- > 0)
            if (json_str(peers[count]) && !strcmp(json_str(peers[count]), id)) {
                arr_add(&b, n->threads.v[i]);
                break;
            }
    }
    if (n) arr_end(&b);
    return leave_json(env, &b);
}

/* Searches */

enum { DATA, DONE, ERROR };

typedef struct { int search; char *query; long long limit; int contacts; } Query;

/* A MobileQueryEvent sent to messenger, unless the search was cancelled. */
static void respond(JNIEnv *env, jobject messenger, Search *s, int type, const char *id, const char *value) {
    Buf b = {0}, sub = {0};
    pb_str(&b, 1, s->id);
    if (type) pb_varint(&b, 2, type);
    if (type == DATA) {
        pb_str(&sub, 1, id);
        pb_str(&sub, 2, value);
    } else if (type == ERROR) pb_str(&sub, 1, value);
    if (sub.p) pb_bytes(&b, type == DATA ? 3 : 4, sub.p, sub.n);
    pthread_mutex_lock(&s->mu);
    if (!s->cancelled && messenger && send_event(env, messenger, QUERY_RESPONSE, b.p, b.n)) {
        (*env)->ExceptionDescribe(env); /* no caller on this thread takes it */
        (*env)->ExceptionClear(env);
    }
    pthread_mutex_unlock(&s->mu);
    free(b.p);
    free(sub.p);
}

static void add_hit(List *hits, const Query *q, const char *id, const Obj *o) {
    Buf b = {0};
    obj_json(&b, o);
    if (!*q->query || strstr(b.p, q->query)) {
        list_add(hits, tmp(strdup(id)));
        list_add(hits, tmp(b.p));
    } else free(b.p);
}

static void search_job(JNIEnv *env, int ref, void *arg) {
    Query *q = arg;
    List hits = {0};
    lock();
    Node *n = rec_get(ref, R_NODE);
    Search *s = rec_get(q->search, R_SEARCH);
    jobject messenger = n->messenger ? (*env)->NewGlobalRef(env, n->messenger) : NULL;
    for (int i = 0; q->contacts && i < n->contacts.n; i++) add_hit(&hits, q, obj_str(n->contacts.v[i], "address"), n->contacts.v[i]);
    for (int i = 0; q->contacts && i < started.n; i++)
        if (started.v[i] != n) {
            Obj *c = account_contact(started.v[i], 1);
            add_hit(&hits, q, obj_str(c, "address"), c);
            obj_free(c);
        }
    for (int i = 0; !q->contacts && i < n->snapshots.n; i++) add_hit(&hits, q, obj_str(n->snapshots.v[i], "id"), n->snapshots.v[i]);
    unlock();
    if (q->limit < 0) respond(env, messenger, s, ERROR, NULL, tmp_printf("invalid search limit: %lld", q->limit));
    else {
        for (int i = 0; i < hits.n && (!q->limit || i / 2 < q->limit); i += 2) respond(env, messenger, s, DATA, hits.v[i], hits.v[i + 1]);
        respond(env, messenger, s, DONE, NULL, NULL);
    }
    if (messenger) (*env)->DeleteGlobalRef(env, messenger);
    free(hits.v);
    rec_dec(q->search);
    free(q->query);
    free(q);
}

static jobject search(JNIEnv *env, jobject self, const char *call, jbyteArray query, jbyteArray options, int contacts) {
    Node *n = enter(env, self, call, 1);
    size_t len;
    const char *text = jbytes(env, query, &len), *raw = jbytes(env, options, &len);
    Obj *o = obj_parse(raw, len);
    int ref = 0;
    if (n && !o && len) fail("%s: options are not a JSON object: %s", call, raw);
    else if (n) {
        Search *s = rec_get(ref = Java_mobile_SearchHandle__1_1New(env, NULL), R_SEARCH);
        free(s->id);
        s->id = strdup(new_id());
        Query *q = malloc(sizeof *q);
        *q = (Query){ref, strdup(text), o ? obj_num(o, "limit", 0) : 0, contacts};
        rec_inc(ref);
        go(env, self, search_job, q);
    }
    obj_free(o);
    return leave_proxy(env, c_search, m_search_init, ref);
}

JNIEXPORT jobject JNICALL Java_mobile_Mobile_1_searchContacts(JNIEnv *env, jobject self, jbyteArray query, jbyteArray options) {
    return search(env, self, "searchContacts", query, options, 1);
}

JNIEXPORT jobject JNICALL Java_mobile_Mobile_1_searchThreadSnapshots(JNIEnv *env, jobject self, jbyteArray query, jbyteArray options) {
    return search(env, self, "searchThreadSnapshots", query, options, 0);
}

JNIEXPORT jobject JNICALL Java_mobile_Mobile_1_syncAccount(JNIEnv *env, jobject self, jbyteArray options) {
    return search(env, self, "syncAccount", NULL, options, 0);
}

JNIEXPORT void JNICALL Java_mobile_SearchHandle_cancel(JNIEnv *env, jobject self) {
    lock();
    Search *s = self_rec(env, self, R_SEARCH);
    unlock();
    if (s) {
        pthread_mutex_lock(&s->mu);
        s->cancelled = 1;
        pthread_mutex_unlock(&s->mu);
    }
}
