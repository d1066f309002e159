/*
 * A stand-in for the native node: invites to threads, delivered straight to the other nodes
 * started in this process, and the notifications they raise.
 */
#include "node.h"
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* n joins thread, a record of the node whose peer is inviter. */
static void join_thread(Node *n, const Obj *thread, const char *inviter) {
    const char *id = obj_str(thread, "id");
    Obj *copy = obj_copy(thread);
    obj_set_raw(copy, "peers", tmp_printf("[\"%s\"]", inviter));
    list_put(&n->threads, "id", copy);
    emit_obj(n, WALLET_UPDATE, copy);
    Node *from = find_peer(inviter);
    int i;
    Obj *theirs = from && (i = list_find(&from->threads, "id", id)) >= 0 ? from->threads.v[i] : NULL;
    const char *peers = theirs ? obj_raw(theirs, "peers") : NULL;
    if (peers && !strstr(peers, tmp_printf("\"%s\"", n->peer_id))) {
        obj_set_raw(theirs, "peers", tmp_printf("%.*s%s\"%s\"]", (int)strlen(peers) - 1, peers, strcmp(peers, "[]") ? "," : "", n->peer_id));
        emit_obj(from, WALLET_UPDATE, theirs);
    }
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_addInvite(JNIEnv *env, jobject self, jstring thread, jstring peer) {
    Node *n = enter(env, self, "addInvite", 1);
    Obj *t = n ? find_thread(n, jstr(env, thread)) : NULL;
    Node *to = t ? find_peer(jstr(env, peer)) : NULL;
    if (t && !to) fail("peer not found: %s", jstr(env, peer));
    else if (t) {
        Buf b = {0};
        obj_json(&b, t);
        Obj *invite = obj_new(), *note = obj_new();
        obj_set_str(invite, "id", new_id());
        obj_set_str(invite, "thread", obj_str(t, "id"));
        obj_set_str(invite, "name", obj_str(t, "name"));
        obj_set_str(invite, "inviter", n->address);
        obj_set_str(invite, "inviter_peer", n->peer_id);
        obj_set_num(invite, "date", time(NULL));
        obj_set_raw(invite, "record", b.p);
        free(b.p);
        list_add(&to->invites, invite);
        obj_set_str(note, "id", new_id());
        obj_set_str(note, "type", "INVITE_RECEIVED");
        obj_set_str(note, "body", tmp_printf("invited you to join %s", obj_str(t, "name")));
        obj_set_str(note, "actor", n->address);
        obj_set_str(note, "invite", obj_str(invite, "id"));
        obj_set_raw(note, "read", "false");
        obj_set_num(note, "date", time(NULL));
        list_add(&to->notifications, note);
        emit_obj(to, NOTIFICATION, note);
    }
    leave(env);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_invites(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "invites", 1);
    Buf b = {0};
    for (int i = n ? n->invites.n - 1 : -1; i >= 0; i--) {
        Obj *o = obj_new(), *invite = n->invites.v[i];
        const char *keys[] = {"id", "thread", "name", "inviter", "date"};
        for (int k = 0; k < 5; k++) obj_set_raw(o, keys[k], obj_raw(invite, keys[k]));
        arr_add(&b, o);
        obj_free(o);
    }
    if (n) arr_end(&b);
    return leave_json(env, &b);
}

/* Accepts (join) or drops the invite with id; returns the thread id. */
static const char *answer(Node *n, const char *id, int join) {
    int i = list_need(&n->invites, "id", "invite", id);
    if (i < 0) return NULL;
    Obj *invite = n->invites.v[i];
    const char *thread = obj_str(invite, "thread"), *raw = obj_raw(invite, "record");
    if (join) {
        Obj *record = obj_parse(raw, strlen(raw));
        join_thread(n, record, obj_str(invite, "inviter_peer"));
        obj_free(record);
    }
    obj_free(invite);
    list_del(&n->invites, i);
    return thread;
}

/* The invite of the notification with id, which is now read. */
static const char *invite_of(Node *n, const char *id) {
    int i = list_need(&n->notifications, "id", "notification", id);
    if (i < 0) return NULL;
    obj_set_raw(n->notifications.v[i], "read", "true");
    return obj_str(n->notifications.v[i], "invite") ? obj_str(n->notifications.v[i], "invite") : "";
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_acceptInvite(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "acceptInvite", 1);
    return leave_str(env, n ? answer(n, jstr(env, id), 1) : NULL);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_ignoreInvite(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "ignoreInvite", 1);
    if (n) answer(n, jstr(env, id), 0);
    leave(env);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_acceptInviteViaNotification(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "acceptInviteViaNotification", 1);
    const char *invite = n ? invite_of(n, jstr(env, id)) : NULL;
    return leave_str(env, invite ? answer(n, invite, 1) : NULL);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_ignoreInviteViaNotification(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "ignoreInviteViaNotification", 1);
    const char *invite = n ? invite_of(n, jstr(env, id)) : NULL;
    if (invite) answer(n, invite, 0);
    leave(env);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_addExternalInvite(JNIEnv *env, jobject self, jstring key) {
    Node *n = enter(env, self, "addExternalInvite", 1);
    int i = n ? list_find(&n->threads, "key", jstr(env, key)) : -1;
    Buf b = {0};
    if (n && i < 0) fail("thread not found for key: %s", jstr(env, key));
    else if (n) {
        Obj *invite = obj_new();
        obj_set_str(invite, "id", new_id());
        obj_set_str(invite, "key", new_id());
        obj_set_str(invite, "inviter", n->address);
        obj_json(&b, invite);
        obj_set_str(invite, "thread", obj_str(n->threads.v[i], "id"));
        list_add(&n->externals, invite);
    }
    return leave_json(env, &b);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_acceptExternalInvite(JNIEnv *env, jobject self, jstring url, jstring key) {
    Node *n = enter(env, self, "acceptExternalInvite", 1);
    const char *id = jstr(env, url), *thread = NULL;
    Obj *invite = NULL;
    Node *from = NULL;
    for (int k = 0; n && !invite && k < started.n; k++) {
        int i = list_find(&((Node *)started.v[k])->externals, "id", id);
        if (i >= 0) invite = (from = started.v[k])->externals.v[i];
    }
    if (n && !invite) fail("invite not found: %s", id);
    else if (n && strcmp(obj_str(invite, "key"), jstr(env, key))) fail("invalid key for invite %s", id);
    else if (n) {
        int i = list_need(&from->threads, "id", "thread", obj_str(invite, "thread"));
        if (i >= 0) {
            join_thread(n, from->threads.v[i], from->peer_id);
            thread = obj_str(invite, "thread");
        }
    }
    return leave_str(env, thread);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_notifications(JNIEnv *env, jobject self, jstring offset, jlong limit) {
    Node *n = enter(env, self, "notifications", 1);
    const char *after = jstr(env, offset);
    int skipping = *after != 0, count = 0;
    Buf b = {0};
    for (int i = n ? n->notifications.n - 1 : -1; i >= 0 && (limit <= 0 || count < limit); i--) {
        if (skipping) skipping = strcmp(obj_str(n->notifications.v[i], "id"), after) != 0;
        else {
            arr_add(&b, n->notifications.v[i]);
            count++;
        }
    }
    if (n) arr_end(&b);
    return leave_json(env, &b);
}

JNIEXPORT jlong JNICALL Java_mobile_Mobile_1_countUnreadNotifications(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "countUnreadNotifications", 1);
    jlong count = 0;
    for (int i = 0; n && i < n->notifications.n; i++) count += !strcmp(obj_raw(n->notifications.v[i], "read"), "false");
    leave(env);
    return count;
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_readNotification(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "readNotification", 1);
    int i = n ? list_need(&n->notifications, "id", "notification", jstr(env, id)) : -1;
    if (i >= 0) obj_set_raw(n->notifications.v[i], "read", "true");
    leave(env);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_readAllNotifications(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "readAllNotifications", 1);
    for (int i = 0; n && i < n->notifications.n; i++) obj_set_raw(n->notifications.v[i], "read", "true");
    leave(env);
}
