/*
 * A stand-in for the native node: threads, and the blocks written in them (messages, comments,
 * likes, flags, ignores), kept in memory.
 */
#include "node.h"
#include <stdlib.h>
#include <string.h>
#include <time.h>

Obj *find_thread(Node *n, const char *id) {
    if (!strcmp(obj_str(n->account, "id"), id)) return n->account;
    int i = list_need(&n->threads, "id", "thread", id);
    return i < 0 ? NULL : n->threads.v[i];
}

static Obj *find_block(Node *n, const char *id) {
    int i = list_need(&n->blocks, "id", "block", id);
    return i < 0 ? NULL : n->blocks.v[i];
}

int is_ignored(Node *n, const char *block) {
    for (int i = 0; i < n->blocks.n; i++) {
        const char *type = obj_str(n->blocks.v[i], "type"), *target = obj_str(n->blocks.v[i], "target");
        if (!strcmp(type, "IGNORE") && target && !strcmp(target, block)) return 1;
    }
    return 0;
}

Obj *new_block(Node *n, const char *thread, const char *type) {
    Obj *b = obj_new();
    obj_set_str(b, "id", new_id());
    obj_set_str(b, "thread", thread);
    obj_set_str(b, "type", type);
    obj_set_str(b, "author", n->address);
    obj_set_num(b, "date", time(NULL));
    return b;
}

const char *write_block(Node *n, Obj *b) {
    list_add(&n->blocks, b);
    emit_obj(n, THREAD_UPDATE, b);
    queue_store(n, b);
    return obj_str(b, "id");
}

/* The blocks of thread ("" for all) and type (NULL for all), newest first, after the block
 * offset ("" for the newest), at most limit of them (0 or less for no limit). */
void page(Node *n, Buf *out, const char *thread, const char *type, const char *offset, long long limit) {
    int skipping = *offset != 0, count = 0;
    for (int i = n->blocks.n - 1; i >= 0 && (limit <= 0 || count < limit); i--) {
        Obj *b = n->blocks.v[i];
        const char *id = obj_str(b, "id");
        if ((*thread && strcmp(obj_str(b, "thread"), thread)) || (type && strcmp(obj_str(b, "type"), type)) ||
            is_ignored(n, id))
            continue;
        if (skipping) skipping = strcmp(id, offset) != 0;
        else {
            arr_add(out, b);
            count++;
        }
    }
    arr_end(out);
}

static jbyteArray leave_obj(JNIEnv *env, const Obj *o) {
    Buf b = {0};
    if (o && !failed()) obj_json(&b, o);
    return leave_json(env, &b);
}

/* Threads */

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_addThread(JNIEnv *env, jobject self, jbyteArray config) {
    Node *n = enter(env, self, "addThread", 1);
    size_t len;
    const char *raw = jbytes(env, config, &len);
    Obj *t = n ? obj_parse(raw, len) : NULL;
    const char *key = t && obj_str(t, "key") && *obj_str(t, "key") ? obj_str(t, "key") : new_id();
    if (n && !t) fail("thread config is not a JSON object: %s", raw);
    else if (n && list_find(&n->threads, "key", key) >= 0) {
        fail("thread key already used: %s", key);
        obj_free(t);
        t = NULL;
    } else if (n) {
        obj_set_str(t, "id", new_id());
        obj_set_str(t, "key", key);
        if (!obj_str(t, "name")) obj_set_str(t, "name", "");
        obj_set_str(t, "initiator", n->address);
        obj_set_raw(t, "peers", "[]");
        list_add(&n->threads, t);
        emit_obj(n, WALLET_UPDATE, t);
        node_log(n, LOG_INFO, "thread %s added", obj_str(t, "id"));
    }
    return leave_obj(env, t);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_addOrUpdateThread(JNIEnv *env, jobject self, jbyteArray thread) {
    Node *n = enter(env, self, "addOrUpdateThread", 1);
    size_t len;
    const char *raw = jbytes(env, thread, &len);
    Obj *t = n ? obj_parse(raw, len) : NULL;
    const char *id = t ? obj_str(t, "id") : NULL;
    if (n && !id) {
        fail("thread has no id: %s", raw);
        obj_free(t);
    } else if (n) {
        if (!obj_raw(t, "peers")) obj_set_raw(t, "peers", "[]");
        int i = list_find(&n->threads, "id", id);
        if (i < 0) list_add(&n->threads, t);
        else {
            obj_free(n->threads.v[i]);
            n->threads.v[i] = t;
        }
        emit_obj(n, WALLET_UPDATE, t);
    }
    leave(env);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_thread(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "thread", 1);
    return leave_obj(env, n ? find_thread(n, jstr(env, id)) : NULL);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_threads(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "threads", 1);
    Buf b = {0};
    if (n) list_json(&b, &n->threads);
    return leave_json(env, &b);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_renameThread(JNIEnv *env, jobject self, jstring id, jstring name) {
    Node *n = enter(env, self, "renameThread", 1);
    Obj *t = n ? find_thread(n, jstr(env, id)) : NULL;
    if (t) {
        obj_set_str(t, "name", jstr(env, name));
        emit_obj(n, WALLET_UPDATE, t);
    }
    leave(env);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_removeThread(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "removeThread", 1);
    const char *tid = jstr(env, id);
    int i = n ? list_need(&n->threads, "id", "thread", tid) : -1;
    if (i >= 0) {
        Obj *t = n->threads.v[i];
        list_del(&n->threads, i);
        for (int k = n->blocks.n - 1; k >= 0; k--)
            if (!strcmp(obj_str(n->blocks.v[k], "thread"), tid)) {
                obj_free(n->blocks.v[k]);
                list_del(&n->blocks, k);
            }
        emit_obj(n, WALLET_UPDATE, t);
        obj_free(t);
    }
    return leave_str(env, n && !failed() ? tid : NULL);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_threadPeers(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "threadPeers", 1);
    Obj *t = n ? find_thread(n, jstr(env, id)) : NULL;
    Buf b = {0};
    if (t) {
        const char **peers;
        int count = json_items(obj_raw(t, "peers"), &peers);
        buf_puts(&b, "[");
        buf_quote(&b, n->peer_id);
        for (int i = 0; i < count; i++) buf_printf(&b, ",%s", peers[i]);
        buf_puts(&b, "]");
    }
    return leave_json(env, &b);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_snapshotThreads(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "snapshotThreads", 1);
    for (int i = 0; n && i < n->snapshots.n; i++) obj_free(n->snapshots.v[i]);
    if (n) n->snapshots.n = 0;
    for (int i = 0; n && i < n->threads.n; i++) list_add(&n->snapshots, obj_copy(n->threads.v[i]));
    leave(env);
}

/* Blocks */

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_addMessage(JNIEnv *env, jobject self, jstring thread, jstring body) {
    Node *n = enter(env, self, "addMessage", 1);
    const char *id = NULL;
    if (n && find_thread(n, jstr(env, thread))) {
        Obj *b = new_block(n, jstr(env, thread), "TEXT");
        obj_set_str(b, "body", jstr(env, body));
        id = write_block(n, b);
    }
    return leave_str(env, id);
}

jbyteArray list_blocks(JNIEnv *env, jobject self, const char *call, const char *type, jstring offset, jlong limit, jstring thread) {
    Node *n = enter(env, self, call, 1);
    const char *tid = jstr(env, thread);
    Buf b = {0};
    if (n && (!*tid || find_thread(n, tid))) page(n, &b, tid, type, jstr(env, offset), limit);
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_messages(JNIEnv *env, jobject self, jstring offset, jlong limit, jstring thread) {
    return list_blocks(env, self, "messages", "TEXT", offset, limit, thread);
}

/* A block of type on the block target, in its thread, with body unless NULL. */
static jstring annotate(JNIEnv *env, jobject self, const char *call, const char *type, jstring target, jstring body) {
    Node *n = enter(env, self, call, 1);
    Obj *t = n ? find_block(n, jstr(env, target)) : NULL;
    const char *id = NULL;
    if (t) {
        Obj *b = new_block(n, obj_str(t, "thread"), type);
        obj_set_str(b, "target", obj_str(t, "id"));
        if (body) obj_set_str(b, "body", jstr(env, body));
        id = write_block(n, b);
    }
    return leave_str(env, id);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_addComment(JNIEnv *env, jobject self, jstring text, jstring target) {
    return annotate(env, self, "addComment", "COMMENT", target, text ? text : (*env)->NewStringUTF(env, ""));
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_addLike(JNIEnv *env, jobject self, jstring target) {
    return annotate(env, self, "addLike", "LIKE", target, NULL);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_addFlag(JNIEnv *env, jobject self, jstring target) {
    return annotate(env, self, "addFlag", "FLAG", target, NULL);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_addIgnore(JNIEnv *env, jobject self, jstring target) {
    return annotate(env, self, "addIgnore", "IGNORE", target, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_feed(JNIEnv *env, jobject self, jbyteArray request) {
    Node *n = enter(env, self, "feed", 1);
    size_t len;
    const char *raw = jbytes(env, request, &len);
    Obj *o = n ? obj_parse(raw, len) : NULL;
    const char *thread = o ? obj_str(o, "thread") : NULL, *offset = o ? obj_str(o, "offset") : NULL;
    Buf b = {0};
    if (n && !thread) fail("feed request has no thread: %s", raw);
    else if (n && find_thread(n, thread)) page(n, &b, thread, NULL, offset ? offset : "", obj_num(o, "limit", 0));
    obj_free(o);
    return leave_json(env, &b);
}
