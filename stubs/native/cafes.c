/*
 * A stand-in for the native node: cafe sessions and the cafe outbox. Nothing is sent to a cafe;
 * the app is told through CafeOutboxHandler.flush that requests wait, and asks for the HTTP
 * request that would carry them.
 */
#include "node.h"
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define SESSION_LIFE (7 * 24 * 3600)

/* Queues a request of type in group for each registered cafe, and tells the app. */
static void queue_requests(Node *n, const char *type, const char *group) {
    for (int i = 0; i < n->cafes.n; i++) {
        Obj *r = obj_new();
        obj_set_str(r, "id", new_id());
        obj_set_str(r, "cafe", obj_str(n->cafes.v[i], "id"));
        obj_set_str(r, "type", type);
        obj_set_str(r, "group", group);
        obj_set_str(r, "status", "NEW");
        obj_set_num(r, "date", time(NULL));
        list_add(&n->requests, r);
    }
    if (n->cafes.n) emit_flush(n);
}

void queue_store(Node *n, const Obj *block) { queue_requests(n, "STORE", obj_str(block, "id")); }

JNIEXPORT void JNICALL Java_mobile_Mobile_1_registerCafe(JNIEnv *env, jobject self, jstring peer, jstring token) {
    Node *n = enter(env, self, "registerCafe", 1);
    const char *id = jstr(env, peer), *tok = jstr(env, token);
    if (n && (!*id || !*tok)) fail("registerCafe: %s is empty", *id ? "token" : "cafe peer id");
    else if (n) {
        Obj *s = obj_new();
        obj_set_str(s, "id", id);
        obj_set_str(s, "token", tok);
        obj_set_num(s, "expiry", time(NULL) + SESSION_LIFE);
        list_put(&n->cafes, "id", s);
    }
    leave(env);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_cafeSession(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "cafeSession", 1);
    int i = n ? list_need(&n->cafes, "id", "cafe session", jstr(env, id)) : -1;
    Buf b = {0};
    if (i >= 0) obj_json(&b, n->cafes.v[i]);
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_cafeSessions(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "cafeSessions", 1);
    Buf b = {0};
    if (n) list_json(&b, &n->cafes);
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_refreshCafeSession(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "refreshCafeSession", 1);
    int i = n ? list_need(&n->cafes, "id", "cafe session", jstr(env, id)) : -1;
    Buf b = {0};
    if (i >= 0) {
        Obj *s = n->cafes.v[i];
        long long expiry = obj_num(s, "expiry", 0), now = time(NULL);
        obj_set_str(s, "token", new_id());
        obj_set_num(s, "expiry", (expiry > now ? expiry : now) + SESSION_LIFE);
        obj_json(&b, s);
    }
    return leave_json(env, &b);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_deregisterCafe(JNIEnv *env, jobject self, jstring id) {
    Node *n = enter(env, self, "deregisterCafe", 1);
    int i = n ? list_need(&n->cafes, "id", "cafe session", jstr(env, id)) : -1;
    if (i >= 0) {
        obj_free(n->cafes.v[i]);
        list_del(&n->cafes, i);
    }
    leave(env);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_checkCafeMessages(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "checkCafeMessages", 1);
    if (n) queue_requests(n, "INBOX", new_id());
    leave(env);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_cafeRequests(JNIEnv *env, jobject self, jstring type, jlong limit) {
    Node *n = enter(env, self, "cafeRequests", 1);
    const char *t = jstr(env, type);
    Buf b = {0};
    for (int i = 0, count = 0; n && i < n->requests.n && (limit <= 0 || count < limit); i++)
        if (!*t || !strcmp(obj_str(n->requests.v[i], "type"), t)) {
            arr_add(&b, n->requests.v[i]);
            count++;
        }
    if (n) arr_end(&b);
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_cafeHTTPRequest(JNIEnv *env, jobject self, jstring peer) {
    Node *n = enter(env, self, "cafeHTTPRequest", 1);
    const char *cafe = jstr(env, peer);
    Buf body = {0}, ids = {0}, b = {0};
    if (n && list_need(&n->cafes, "id", "cafe session", cafe) >= 0) {
        for (int i = 0; i < n->requests.n; i++) {
            Obj *r = n->requests.v[i];
            if (strcmp(obj_str(r, "cafe"), cafe) || strcmp(obj_str(r, "status"), "NEW")) continue;
            arr_add(&body, r);
            buf_puts(&ids, ids.n ? "," : "[");
            buf_quote(&ids, obj_str(r, "id"));
        }
        arr_end(&body);
        buf_puts(&ids, ids.n ? "]" : "[]");
        Obj *o = obj_new();
        obj_set_str(o, "url", tmp_printf("cafe://%s/api/v0/requests", cafe));
        obj_set_str(o, "method", "POST");
        obj_set_str(o, "body", body.p);
        obj_set_raw(o, "requests", ids.p);
        obj_json(&b, o);
        obj_free(o);
    }
    free(body.p);
    free(ids.p);
    return leave_json(env, &b);
}

static void set_status(JNIEnv *env, jobject self, const char *call, jstring id, const char *status) {
    Node *n = enter(env, self, call, 1);
    int i = n ? list_need(&n->requests, "id", "cafe request", jstr(env, id)) : -1;
    if (i >= 0) obj_set_str(n->requests.v[i], "status", status);
    leave(env);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_setCafeRequestPending(JNIEnv *env, jobject self, jstring id) {
    set_status(env, self, "setCafeRequestPending", id, "PENDING");
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_setCafeRequestComplete(JNIEnv *env, jobject self, jstring id) {
    set_status(env, self, "setCafeRequestComplete", id, "COMPLETE");
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_cafeRequestGroupStatus(JNIEnv *env, jobject self, jstring group) {
    Node *n = enter(env, self, "cafeRequestGroupStatus", 1);
    const char *g = jstr(env, group);
    int pending = 0, complete = 0, total = 0;
    for (int i = 0; n && i < n->requests.n; i++) {
        Obj *r = n->requests.v[i];
        if (strcmp(obj_str(r, "group"), g)) continue;
        pending += !strcmp(obj_str(r, "status"), "PENDING");
        complete += !strcmp(obj_str(r, "status"), "COMPLETE");
        total++;
    }
    Buf b = {0};
    if (n) buf_printf(&b, "{\"num_pending\":%d,\"num_complete\":%d,\"num_total\":%d}", pending, complete, total);
    return leave_json(env, &b);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_cleanupCafeRequests(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "cleanupCafeRequests", 1);
    for (int i = n ? n->requests.n - 1 : -1; i >= 0; i--)
        if (!strcmp(obj_str(n->requests.v[i], "status"), "COMPLETE")) {
            obj_free(n->requests.v[i]);
            list_del(&n->requests, i);
        }
    leave(env);
}
