/*
 * A stand-in for the native node (libgojni) that the Java binding calls. It is not the real
 * peer-to-peer node: it keeps all state in memory, opens no socket, and does each call's work
 * from the caller's input. This header holds what the stand-in's files share.
 */
#ifndef STANDIN_NODE_H
#define STANDIN_NODE_H

#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stddef.h>

#ifndef STANDIN_VERSION
#define STANDIN_VERSION "0.0.0"
#endif
#ifndef STANDIN_SUMMARY
#define STANDIN_SUMMARY "unknown"
#endif

/* Event types, the numbers of MobileEventType. */
enum { NODE_START = 0, NODE_ONLINE = 1, NODE_STOP = 2, WALLET_UPDATE = 10, THREAD_UPDATE = 11,
       NOTIFICATION = 12, QUERY_RESPONSE = 20 };

/* Log levels. */
enum { LOG_DEBUG, LOG_INFO, LOG_WARNING, LOG_ERROR };

/* A growable byte buffer; p is always NUL-terminated. */
typedef struct { char *p; size_t n, cap; } Buf;
void buf_put(Buf *b, const void *s, size_t n);
void buf_puts(Buf *b, const char *s);
void buf_printf(Buf *b, const char *fmt, ...);
void buf_quote(Buf *b, const char *s); /* a JSON string */

/* A flat JSON object: its values are kept as raw JSON text. */
typedef struct { char **k, **v; int n; } Obj;
Obj *obj_new(void);
Obj *obj_parse(const char *s, size_t len); /* NULL if s is not one JSON object */
Obj *obj_copy(const Obj *o);
void obj_free(Obj *o);
const char *obj_raw(const Obj *o, const char *key);
const char *obj_str(const Obj *o, const char *key); /* decoded; NULL if absent or no string */
long long obj_num(const Obj *o, const char *key, long long def);
void obj_set_raw(Obj *o, const char *key, const char *raw);
void obj_set_str(Obj *o, const char *key, const char *s);
void obj_set_num(Obj *o, const char *key, long long n);
void obj_json(Buf *b, const Obj *o);
int json_items(const char *raw, const char ***items); /* elements of a JSON array, raw */
const char *json_str(const char *raw); /* a raw JSON string decoded; NULL if none */

/* A growable array of pointers. */
typedef struct { void **v; int n, cap; } List;
void list_add(List *l, void *p);
void list_del(List *l, int i);
int list_find(const List *l, const char *key, const char *value); /* a List of Obj */
void list_put(List *l, const char *key, Obj *o); /* replaces the Obj with the same key, as newest */
int list_need(const List *l, const char *key, const char *what, const char *value); /* fails if none */
void list_json(Buf *b, const List *l); /* a List of Obj, newest first */
void arr_add(Buf *b, const Obj *o); /* a JSON array written into an empty Buf */
void arr_end(Buf *b);

/* Protobuf, length-delimited fields only. */
void pb_bytes(Buf *b, int field, const void *p, size_t n);
void pb_str(Buf *b, int field, const char *s);
void pb_varint(Buf *b, int field, uint64_t v);
/* The next length-delimited field at *p, skipping varints; 0 at the end or on bad input. */
int pb_next(const unsigned char **p, const unsigned char *end, int *field,
            const unsigned char **val, size_t *len);

/* Hashing and encodings. */
uint64_t hash64(const void *p, size_t n, uint64_t key);
void derive(const char *in, const char *alphabet, char *out, int n); /* n chars from in */
const char *content_hash(const void *p, size_t n); /* 32 hex chars */
const char *new_id(void); /* a fresh unique id */
const char *base64(const void *p, size_t n);
void random_bytes(void *p, size_t n);

extern const char BASE32[];

/* Per-call scratch memory, freed when the JNI call returns. */
void *tmp(void *p);
char *tmp_printf(const char *fmt, ...);
char *tmp_copy(const char *s, size_t n);

/* A failure: the message of the java.lang.Exception thrown when the call returns. */
void *fail(const char *fmt, ...);
int failed(void);

/* One Go-side record, found by its refnum. */
enum { R_INIT = 1, R_MIGRATE, R_RUN, R_EVENT, R_SEARCH, R_NODE };

typedef struct { char *seed, *repo; int log_to_disk, debug; } InitCfg; /* MigrateConfig: repo */
typedef struct { char *repo; int debug; jobject handler; } RunCfg;
typedef struct { char *name; int type; char *data; int len; } Ev; /* data NULL: null */
typedef struct { char *id; int cancelled; pthread_mutex_t mu; } Search;

typedef struct { char *hash, *data; size_t len; } Blob;

typedef struct Node {
    char *repo_path;          /* the RepoPath field */
    char *repo;               /* the repo that is open, NULL for none */
    char *seed, *address, *peer_id, *name;
    int started, level;
    FILE *log;                /* NULL: stderr */
    jobject messenger, handler;
    Obj *account;             /* the thread the node keeps for the account */
    List threads, blocks, snapshots;
    List contacts;
    Blob *blobs; int nblobs;
    List schemas;
    List invites, notifications, externals;
    List cafes, requests;
} Node;

int rec_new(int kind, void *obj);
void *rec_get(int ref, int kind);
void rec_inc(int ref);
void rec_dec(int ref);

void lock(void);
void unlock(void);

extern JavaVM *jvm;
extern jclass c_event, c_search, c_node, c_exception;
extern jmethodID m_event_init, m_search_init, m_node_init, m_exception_init;
extern jmethodID m_notify, m_call, m_flush;

void *self_rec(JNIEnv *env, jobject self, int kind); /* the record of a proxy, NULL if none */
JNIEXPORT jint JNICALL Java_mobile_SearchHandle__1_1New(JNIEnv *env, jclass cls);
/* The record of a proxy handed in as an argument; its reference is dropped when the call returns. */
void *arg_rec(JNIEnv *env, jobject proxy, int kind);
char *jstr(JNIEnv *env, jstring s);                       /* scratch; NULL string: "" */
char *jbytes(JNIEnv *env, jbyteArray a, size_t *n);        /* scratch; NULL array: "" */
jbyteArray new_bytes(JNIEnv *env, const void *p, size_t n);

/* A JNI call into the node: enter locks and finds the node (NULL on a failure), leave unlocks,
 * sends the events queued meanwhile and throws the failure, if any. */
Node *enter(JNIEnv *env, jobject self, const char *call, int needs_start);
void leave(JNIEnv *env);
jstring leave_str(JNIEnv *env, const char *s);
jbyteArray leave_bytes(JNIEnv *env, const void *p, size_t n); /* p NULL: null */
jbyteArray leave_json(JNIEnv *env, Buf *b);
jobject leave_proxy(JNIEnv *env, jclass cls, jmethodID init, int ref);

/* Runs work(env, ref, arg) on a new thread attached to the JVM; ref is self's record, held until
 * work returns. */
void go(JNIEnv *env, jobject self, void (*work)(JNIEnv *env, int ref, void *arg), void *arg);
int call_java(JNIEnv *env, jobject target, jmethodID method, ...); /* a void method; 1 if it threw */
jthrowable take_failure(JNIEnv *env); /* the failure as an Exception, cleared; NULL if none */

void emit(Node *n, int type, const char *json);     /* an event, sent at leave */
void emit_obj(Node *n, int type, const Obj *o);
void emit_flush(Node *n);                           /* CafeOutboxHandler.flush, at leave */
int send_event(JNIEnv *env, jobject messenger, int type, const void *data, size_t len); /* 1: threw */
void node_log(Node *n, int level, const char *fmt, ...);

/* The started nodes of this process: they are each other's network. */
extern List started;
Node *find_peer(const char *peer_id);

/* Shared by the node's parts. */
Obj *account_contact(Node *n, int peers);
Obj *find_thread(Node *n, const char *id);    /* fails with thread not found */
Obj *new_block(Node *n, const char *thread, const char *type);
const char *write_block(Node *n, Obj *block); /* adds it, sends THREAD_UPDATE; returns its id */
int is_ignored(Node *n, const char *block);
void queue_store(Node *n, const Obj *block); /* a STORE request for each cafe */
void page(Node *n, Buf *out, const char *thread, const char *type, const char *offset, long long limit);
/* The JNI call that pages blocks of type: messages and files. */
jbyteArray list_blocks(JNIEnv *env, jobject self, const char *call, const char *type, jstring offset, jlong limit, jstring thread);
void node_free(Node *n);

#endif
