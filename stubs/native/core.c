/*
 * A stand-in for the native node: the record table behind go.Seq, the calls' plumbing (scratch
 * memory, failures, queued events) and the fields of the value objects.
 */
#include "node.h"
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

JavaVM *jvm;
jclass c_event, c_search, c_node, c_exception;
jmethodID m_event_init, m_search_init, m_node_init, m_exception_init;
jmethodID m_notify, m_call, m_flush;
static jmethodID m_increfnum;

static pthread_mutex_t mu;

static void init_recursive(pthread_mutex_t *m) {
    pthread_mutexattr_t a;
    pthread_mutexattr_init(&a);
    pthread_mutexattr_settype(&a, PTHREAD_MUTEX_RECURSIVE);
    pthread_mutex_init(m, &a);
}

void lock(void) { pthread_mutex_lock(&mu); }
void unlock(void) { pthread_mutex_unlock(&mu); }

static JNIEnv *get_env(void) {
    JNIEnv *env = NULL;
    (*jvm)->GetEnv(jvm, (void **)&env, JNI_VERSION_1_6);
    return env;
}

/* Records */

typedef struct { int kind, count; void *obj; } Rec;
static Rec *recs;
static int nrecs;

int rec_new(int kind, void *obj) {
    lock();
    recs = realloc(recs, (nrecs + 1) * sizeof(Rec));
    recs[nrecs] = (Rec){kind, 1, obj};
    int ref = ++nrecs;
    unlock();
    return ref;
}

static Rec *rec_at(int ref) { return ref > 0 && ref <= nrecs && recs[ref - 1].count > 0 ? &recs[ref - 1] : NULL; }

void *rec_get(int ref, int kind) {
    lock();
    Rec *r = rec_at(ref);
    void *o = r && r->kind == kind ? r->obj : NULL;
    unlock();
    return o;
}

void rec_inc(int ref) {
    lock();
    Rec *r = rec_at(ref);
    if (r) r->count++;
    unlock();
}

void rec_dec(int ref) {
    lock();
    Rec *r = rec_at(ref);
    if (r && --r->count == 0) {
        if (r->kind == R_INIT || r->kind == R_MIGRATE) {
            InitCfg *c = r->obj;
            free(c->seed);
            free(c->repo);
        } else if (r->kind == R_RUN) {
            RunCfg *c = r->obj;
            free(c->repo);
            if (c->handler) (*get_env())->DeleteGlobalRef(get_env(), c->handler);
        } else if (r->kind == R_EVENT) {
            Ev *e = r->obj;
            free(e->name);
            free(e->data);
        } else if (r->kind == R_SEARCH) {
            Search *s = r->obj;
            free(s->id);
            pthread_mutex_destroy(&s->mu);
        } else if (r->kind == R_NODE) {
            node_free(r->obj);
        }
        free(r->obj);
        r->obj = NULL;
    }
    unlock();
}

JNIEXPORT void JNICALL Java_go_Seq_incGoRef(JNIEnv *env, jclass cls, jint ref, jobject proxy) { rec_inc(ref); }

JNIEXPORT void JNICALL Java_go_Seq_destroyRef(JNIEnv *env, jclass cls, jint ref) { rec_dec(ref); }

/* The state of the JNI call running on this thread */

static __thread void **scratch;
static __thread int nscratch;
static __thread int args[16], nargs;
static __thread char err[1024];
static __thread int has_err;

typedef struct Pending {
    jobject target; /* a Messenger, or a CafeOutboxHandler for type -1 */
    int type;
    char *data;
    size_t len;
    struct Pending *next;
} Pending;
static __thread Pending *pending, **pending_end;

void *tmp(void *p) {
    scratch = realloc(scratch, (nscratch + 1) * sizeof(void *));
    return scratch[nscratch++] = p;
}

char *tmp_printf(const char *fmt, ...) {
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    char *s = tmp(malloc(n + 1));
    va_start(ap, fmt);
    vsnprintf(s, n + 1, fmt, ap);
    va_end(ap);
    return s;
}

char *tmp_copy(const char *s, size_t n) {
    char *c = tmp(malloc(n + 1));
    memcpy(c, s, n);
    c[n] = 0;
    return c;
}

static void free_tmp(void) {
    for (int i = 0; i < nscratch; i++) free(scratch[i]);
    free(scratch);
    scratch = NULL;
    nscratch = 0;
}

void *fail(const char *fmt, ...) {
    if (has_err) return NULL;
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(err, sizeof err, fmt, ap);
    va_end(ap);
    has_err = 1;
    return NULL;
}

int failed(void) { return has_err; }

void *arg_rec(JNIEnv *env, jobject proxy, int kind) {
    if (!proxy || nargs == 16) return NULL;
    int ref = (*env)->CallIntMethod(env, proxy, m_increfnum);
    if ((*env)->ExceptionCheck(env)) return NULL;
    args[nargs++] = ref;
    return rec_get(ref, kind);
}

void *self_rec(JNIEnv *env, jobject self, int kind) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jint ref = (*env)->GetIntField(env, self, (*env)->GetFieldID(env, cls, "refnum", "I"));
    (*env)->DeleteLocalRef(env, cls);
    return rec_get(ref, kind);
}

char *jstr(JNIEnv *env, jstring s) {
    if (!s) return tmp(calloc(1, 1));
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = tmp(strdup(c));
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

char *jbytes(JNIEnv *env, jbyteArray a, size_t *n) {
    *n = a ? (*env)->GetArrayLength(env, a) : 0;
    char *p = tmp(malloc(*n + 1));
    if (a) (*env)->GetByteArrayRegion(env, a, 0, *n, (jbyte *)p);
    p[*n] = 0;
    return p;
}

/* Calls Java code, which may call back into the node: meanwhile it has scratch memory and a
 * failure of its own. */
int call_java(JNIEnv *env, jobject target, jmethodID method, ...) {
    void **saved = scratch;
    int nsaved = nscratch, saved_err = has_err;
    char *saved_msg = strdup(err);
    scratch = NULL;
    nscratch = has_err = 0;
    va_list ap;
    va_start(ap, method);
    (*env)->CallVoidMethodV(env, target, method, ap);
    va_end(ap);
    free_tmp();
    scratch = saved;
    nscratch = nsaved;
    has_err = saved_err;
    strcpy(err, saved_msg);
    free(saved_msg);
    return (*env)->ExceptionCheck(env);
}

/* Events */

static const char *event_name(int type) {
    switch (type) {
    case NODE_START: return "NODE_START";
    case NODE_ONLINE: return "NODE_ONLINE";
    case NODE_STOP: return "NODE_STOP";
    case WALLET_UPDATE: return "WALLET_UPDATE";
    case THREAD_UPDATE: return "THREAD_UPDATE";
    case NOTIFICATION: return "NOTIFICATION";
    default: return "QUERY_RESPONSE";
    }
}

static void queue(jobject target, int type, const char *data, size_t len) {
    if (!target) return;
    Pending *p = calloc(1, sizeof *p);
    p->target = (*get_env())->NewGlobalRef(get_env(), target);
    p->type = type;
    if (data) {
        p->data = malloc(len + 1);
        memcpy(p->data, data, len);
        p->len = len;
    }
    *(pending_end ? pending_end : &pending) = p;
    pending_end = &p->next;
}

void emit(Node *n, int type, const char *json) { queue(n->messenger, type, json, json ? strlen(json) : 0); }

void emit_obj(Node *n, int type, const Obj *o) {
    Buf b = {0};
    obj_json(&b, o);
    emit(n, type, b.p);
    free(b.p);
}

void emit_flush(Node *n) { queue(n->handler, -1, NULL, 0); }

int send_event(JNIEnv *env, jobject messenger, int type, const void *data, size_t len) {
    Ev *e = calloc(1, sizeof *e);
    e->name = strdup(event_name(type));
    e->type = type;
    if (data) {
        e->data = malloc(len + 1);
        memcpy(e->data, data, len);
        e->len = len;
    }
    jobject ev = (*env)->NewObject(env, c_event, m_event_init, rec_new(R_EVENT, e));
    int threw = ev ? call_java(env, messenger, m_notify, ev) : 1;
    (*env)->DeleteLocalRef(env, ev);
    return threw;
}

/* Sends what the call queued; a Java exception thrown by a receiver stops the rest. */
static void send_pending(JNIEnv *env) {
    while (pending) {
        Pending *p = pending;
        pending = p->next;
        if (!(*env)->ExceptionCheck(env)) {
            if (p->type < 0) call_java(env, p->target, m_flush);
            else send_event(env, p->target, p->type, p->data, p->len);
        }
        (*env)->DeleteGlobalRef(env, p->target);
        free(p->data);
        free(p);
    }
    pending_end = NULL;
}

/* Calls */

void node_log(Node *n, int level, const char *fmt, ...) {
    static const char *names[] = {"DEBUG", "INFO", "WARNING", "ERROR"};
    if (level < n->level) return;
    FILE *f = n->log ? n->log : stderr;
    char when[32];
    time_t now = time(NULL);
    strftime(when, sizeof when, "%Y-%m-%dT%H:%M:%S", localtime(&now));
    fprintf(f, "%s %s %s: ", when, names[level], n->peer_id ? n->peer_id : "-");
    va_list ap;
    va_start(ap, fmt);
    vfprintf(f, fmt, ap);
    va_end(ap);
    fputc('\n', f);
    fflush(f);
}

Node *enter(JNIEnv *env, jobject self, const char *call, int needs_start) {
    lock();
    Node *n = self_rec(env, self, R_NODE);
    if (!n || !n->repo) return fail("%s: node has no repo", call);
    node_log(n, LOG_DEBUG, "call %s", call);
    if (needs_start && !n->started) return fail("node is not started");
    return n;
}

jthrowable take_failure(JNIEnv *env) {
    if (!has_err) return NULL;
    has_err = 0;
    return (*env)->NewObject(env, c_exception, m_exception_init, (*env)->NewStringUTF(env, err));
}

typedef struct { int ref; void (*work)(JNIEnv *, int, void *); void *arg; } Job;

static void *run_job(void *arg) {
    Job *j = arg;
    JNIEnv *env;
    (*jvm)->AttachCurrentThread(jvm, (void **)&env, NULL);
    j->work(env, j->ref, j->arg);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
    has_err = 0;
    free_tmp();
    rec_dec(j->ref);
    free(j);
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

void go(JNIEnv *env, jobject self, void (*work)(JNIEnv *, int, void *), void *arg) {
    Job *j = malloc(sizeof *j);
    *j = (Job){(*env)->CallIntMethod(env, self, m_increfnum), work, arg};
    pthread_t t;
    pthread_attr_t a;
    pthread_attr_init(&a);
    pthread_attr_setdetachstate(&a, PTHREAD_CREATE_DETACHED);
    pthread_create(&t, &a, run_job, j);
    pthread_attr_destroy(&a);
}

jbyteArray new_bytes(JNIEnv *env, const void *p, size_t n) {
    jbyteArray r = (*env)->NewByteArray(env, n);
    if (r) (*env)->SetByteArrayRegion(env, r, 0, n, p);
    return r;
}

/* Ends the call; returns 1 when an exception is pending. */
static int finish(JNIEnv *env) {
    for (int i = 0; i < nargs; i++) rec_dec(args[i]);
    nargs = 0;
    unlock();
    send_pending(env);
    if (has_err) {
        has_err = 0;
        if (!(*env)->ExceptionCheck(env)) (*env)->ThrowNew(env, c_exception, err);
    }
    return (*env)->ExceptionCheck(env);
}

void leave(JNIEnv *env) {
    finish(env);
    free_tmp();
}

jstring leave_str(JNIEnv *env, const char *s) {
    jstring r = finish(env) || !s ? NULL : (*env)->NewStringUTF(env, s);
    free_tmp();
    return r;
}

jbyteArray leave_bytes(JNIEnv *env, const void *p, size_t n) {
    jbyteArray r = finish(env) || !p ? NULL : new_bytes(env, p, n);
    free_tmp();
    return r;
}

jbyteArray leave_json(JNIEnv *env, Buf *b) {
    tmp(b->p);
    return leave_bytes(env, b->p, b->n);
}

jobject leave_proxy(JNIEnv *env, jclass cls, jmethodID init, int ref) {
    jobject r = finish(env) || !ref ? NULL : (*env)->NewObject(env, cls, init, ref);
    free_tmp();
    return r;
}

/* The value objects' fields */

#define STRING_FIELD(cls, T, kind, Name, field)                                                   \
    JNIEXPORT jstring JNICALL Java_mobile_##cls##_get##Name(JNIEnv *env, jobject self) {          \
        lock();                                                                                   \
        T *o = self_rec(env, self, kind);                                                         \
        jstring r = o ? (*env)->NewStringUTF(env, o->field) : NULL;                               \
        unlock();                                                                                 \
        return r;                                                                                 \
    }                                                                                             \
    JNIEXPORT void JNICALL Java_mobile_##cls##_set##Name(JNIEnv *env, jobject self, jstring v) {  \
        lock();                                                                                   \
        T *o = self_rec(env, self, kind);                                                         \
        if (o) {                                                                                  \
            free(o->field);                                                                       \
            o->field = strdup(jstr(env, v));                                                      \
        }                                                                                         \
        unlock();                                                                                 \
        free_tmp();                                                                               \
    }

#define INT_FIELD(cls, T, kind, Name, field, J)                                                   \
    JNIEXPORT J JNICALL Java_mobile_##cls##_get##Name(JNIEnv *env, jobject self) {                \
        lock();                                                                                   \
        T *o = self_rec(env, self, kind);                                                         \
        J r = o ? o->field : 0;                                                                   \
        unlock();                                                                                 \
        return r;                                                                                 \
    }                                                                                             \
    JNIEXPORT void JNICALL Java_mobile_##cls##_set##Name(JNIEnv *env, jobject self, J v) {        \
        lock();                                                                                   \
        T *o = self_rec(env, self, kind);                                                         \
        if (o) o->field = v;                                                                      \
        unlock();                                                                                 \
    }

static InitCfg *new_cfg(void) {
    InitCfg *c = calloc(1, sizeof *c);
    c->seed = strdup("");
    c->repo = strdup("");
    return c;
}

JNIEXPORT jint JNICALL Java_mobile_InitConfig__1_1New(JNIEnv *env, jclass cls) { return rec_new(R_INIT, new_cfg()); }
STRING_FIELD(InitConfig, InitCfg, R_INIT, Seed, seed)
STRING_FIELD(InitConfig, InitCfg, R_INIT, RepoPath, repo)
INT_FIELD(InitConfig, InitCfg, R_INIT, LogToDisk, log_to_disk, jboolean)
INT_FIELD(InitConfig, InitCfg, R_INIT, Debug, debug, jboolean)

JNIEXPORT jint JNICALL Java_mobile_MigrateConfig__1_1New(JNIEnv *env, jclass cls) { return rec_new(R_MIGRATE, new_cfg()); }
STRING_FIELD(MigrateConfig, InitCfg, R_MIGRATE, RepoPath, repo)

JNIEXPORT jint JNICALL Java_mobile_RunConfig__1_1New(JNIEnv *env, jclass cls) {
    RunCfg *c = calloc(1, sizeof *c);
    c->repo = strdup("");
    return rec_new(R_RUN, c);
}
STRING_FIELD(RunConfig, RunCfg, R_RUN, RepoPath, repo)
INT_FIELD(RunConfig, RunCfg, R_RUN, Debug, debug, jboolean)

JNIEXPORT jobject JNICALL Java_mobile_RunConfig_getCafeOutboxHandler(JNIEnv *env, jobject self) {
    lock();
    RunCfg *c = self_rec(env, self, R_RUN);
    jobject r = c && c->handler ? (*env)->NewLocalRef(env, c->handler) : NULL;
    unlock();
    return r;
}

JNIEXPORT void JNICALL Java_mobile_RunConfig_setCafeOutboxHandler(JNIEnv *env, jobject self, jobject v) {
    lock();
    RunCfg *c = self_rec(env, self, R_RUN);
    if (c) {
        if (c->handler) (*env)->DeleteGlobalRef(env, c->handler);
        c->handler = v ? (*env)->NewGlobalRef(env, v) : NULL;
    }
    unlock();
}

JNIEXPORT jint JNICALL Java_mobile_Event__1_1New(JNIEnv *env, jclass cls) {
    Ev *e = calloc(1, sizeof *e);
    e->name = strdup("");
    return rec_new(R_EVENT, e);
}
STRING_FIELD(Event, Ev, R_EVENT, Name, name)
INT_FIELD(Event, Ev, R_EVENT, Type, type, jint)

JNIEXPORT jbyteArray JNICALL Java_mobile_Event_getData(JNIEnv *env, jobject self) {
    lock();
    Ev *e = self_rec(env, self, R_EVENT);
    jbyteArray r = e && e->data ? new_bytes(env, e->data, e->len) : NULL;
    unlock();
    return r;
}

JNIEXPORT void JNICALL Java_mobile_Event_setData(JNIEnv *env, jobject self, jbyteArray v) {
    lock();
    Ev *e = self_rec(env, self, R_EVENT);
    if (e) {
        size_t n;
        char *p = jbytes(env, v, &n);
        free(e->data);
        e->data = v ? memcpy(malloc(n + 1), p, n + 1) : NULL;
        e->len = n;
    }
    unlock();
    free_tmp();
}

JNIEXPORT jint JNICALL Java_mobile_SearchHandle__1_1New(JNIEnv *env, jclass cls) {
    Search *s = calloc(1, sizeof *s);
    init_recursive(&s->mu);
    s->id = strdup("");
    return rec_new(R_SEARCH, s);
}
STRING_FIELD(SearchHandle, Search, R_SEARCH, Id, id)

JNIEXPORT jint JNICALL Java_mobile_Mobile_1__1_1New(JNIEnv *env, jclass cls) {
    Node *n = calloc(1, sizeof *n);
    n->repo_path = strdup("");
    n->level = LOG_INFO;
    return rec_new(R_NODE, n);
}
STRING_FIELD(Mobile_1, Node, R_NODE, RepoPath, repo_path)

static jclass global_class(JNIEnv *env, const char *name) {
    jclass c = (*env)->FindClass(env, name);
    return c ? (*env)->NewGlobalRef(env, c) : NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    jvm = vm;
    if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    init_recursive(&mu);
    if (!(c_event = global_class(env, "mobile/Event")) || !(c_search = global_class(env, "mobile/SearchHandle")) ||
        !(c_node = global_class(env, "mobile/Mobile_")) || !(c_exception = global_class(env, "java/lang/Exception")))
        return JNI_ERR;
    m_event_init = (*env)->GetMethodID(env, c_event, "<init>", "(I)V");
    m_search_init = (*env)->GetMethodID(env, c_search, "<init>", "(I)V");
    m_node_init = (*env)->GetMethodID(env, c_node, "<init>", "(I)V");
    m_exception_init = (*env)->GetMethodID(env, c_exception, "<init>", "(Ljava/lang/String;)V");
    m_notify = (*env)->GetMethodID(env, (*env)->FindClass(env, "mobile/Messenger"), "notify", "(Lmobile/Event;)V");
    m_call = (*env)->GetMethodID(env, (*env)->FindClass(env, "mobile/Callback"), "call", "([BLjava/lang/Exception;)V");
    m_flush = (*env)->GetMethodID(env, (*env)->FindClass(env, "core/CafeOutboxHandler"), "flush", "()V");
    m_increfnum = (*env)->GetMethodID(env, (*env)->FindClass(env, "go/Seq$Proxy"), "incRefnum", "()I");
    return m_notify && m_call && m_flush && m_increfnum ? JNI_VERSION_1_6 : JNI_ERR;
}
