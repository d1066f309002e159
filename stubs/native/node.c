/*
 * A stand-in for the native node: the wallet, the repo, the node's life and the account. The repo
 * holds only the account seed; everything else the node keeps in memory.
 */
#include "node.h"
#include <errno.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

static const char BASE58[] = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";

List started;

Node *find_peer(const char *peer_id) {
    for (int i = 0; i < started.n; i++)
        if (!strcmp(((Node *)started.v[i])->peer_id, peer_id)) return started.v[i];
    return NULL;
}

/* Wallet */

JNIEXPORT jstring JNICALL Java_mobile_Mobile_newWallet(JNIEnv *env, jclass cls, jlong count) {
    static const char consonants[] = "bcdfghjklmnprstvz", vowels[] = "aeiou";
    lock();
    Buf b = {0};
    if (count < 12 || count > 24 || count % 3) fail("invalid word count: %lld (12, 15, 18, 21 or 24)", (long long)count);
    for (int i = 0; !failed() && i < count; i++) {
        unsigned char r[7];
        random_bytes(r, sizeof r);
        if (i) buf_puts(&b, " ");
        for (int s = 0; s < 2 + r[0] % 2; s++)
            buf_printf(&b, "%c%c", consonants[r[1 + 2 * s] % 17], vowels[r[2 + 2 * s] % 5]);
    }
    tmp(b.p);
    return leave_str(env, b.p);
}

static const char *account_address(const char *seed) {
    char *a = tmp(malloc(49));
    a[0] = 'P';
    derive(tmp_printf("address\n%s", seed), BASE32, a + 1, 47);
    return a;
}

static int valid_seed(const char *s) { return strlen(s) == 56 && s[0] == 'S' && strspn(s + 1, BASE32) == 55; }

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_walletAccountAt(JNIEnv *env, jclass cls, jstring phrase, jlong index, jstring password) {
    lock();
    const char *words = jstr(env, phrase);
    char seed[57] = "S";
    Buf b = {0};
    if (!*words) fail("wallet phrase is empty");
    else if (index < 0) fail("invalid account index: %lld", (long long)index);
    else {
        derive(tmp_printf("%s\n%lld\n%s", words, (long long)index, jstr(env, password)), BASE32, seed + 1, 55);
        pb_str(&b, 1, seed);
        pb_str(&b, 2, account_address(seed));
    }
    return leave_json(env, &b);
}

/* Repo */

static int make_dirs(const char *path) {
    char *p = tmp(strdup(path));
    for (char *s = p + 1; *s; s++)
        if (*s == '/') {
            *s = 0;
            if (mkdir(p, 0700) && errno != EEXIST) return -1;
            *s = '/';
        }
    return mkdir(p, 0700) && errno != EEXIST ? -1 : 0;
}

/* The repo's settings at path, NULL if no repo is there. */
static Obj *read_repo(const char *path) {
    FILE *f = fopen(tmp_printf("%s/repo.json", path), "r");
    if (!f) return NULL;
    Buf b = {0};
    char chunk[1024];
    size_t k;
    while ((k = fread(chunk, 1, sizeof chunk, f)) > 0) buf_put(&b, chunk, k);
    fclose(f);
    Obj *o = b.p ? obj_parse(b.p, b.n) : NULL;
    free(b.p);
    return o && obj_str(o, "seed") && valid_seed(obj_str(o, "seed")) ? o : (obj_free(o), NULL);
}

static FILE *open_log(const char *repo) {
    return make_dirs(tmp_printf("%s/logs", repo)) ? NULL : fopen(tmp_printf("%s/logs/node.log", repo), "a");
}

JNIEXPORT void JNICALL Java_mobile_Mobile_initRepo(JNIEnv *env, jclass cls, jobject config) {
    lock();
    InitCfg *c = arg_rec(env, config, R_INIT);
    Obj *repo = c ? read_repo(c->repo) : NULL;
    FILE *f;
    if (!c) fail("init config is nil");
    else if (!valid_seed(c->seed)) fail("invalid account seed");
    else if (!*c->repo) fail("repo path is empty");
    else if (repo) fail("repo already exists at %s", c->repo);
    else if (make_dirs(c->repo) || !(f = fopen(tmp_printf("%s/repo.json", c->repo), "w")))
        fail("cannot make repo at %s: %s", c->repo, strerror(errno));
    else {
        fprintf(f, "{\"seed\":\"%s\",\"log_to_disk\":%s}\n", c->seed, c->log_to_disk ? "true" : "false");
        fclose(f);
        Node n = {.level = c->debug ? LOG_DEBUG : LOG_INFO, .log = c->log_to_disk ? open_log(c->repo) : NULL};
        node_log(&n, LOG_DEBUG, "initRepo: repo made at %s", c->repo);
        if (n.log) fclose(n.log);
    }
    obj_free(repo);
    leave(env);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_migrateRepo(JNIEnv *env, jclass cls, jobject config) {
    lock();
    InitCfg *c = arg_rec(env, config, R_MIGRATE);
    Obj *repo = c ? read_repo(c->repo) : NULL;
    if (!c) fail("migrate config is nil");
    else if (!repo) fail("no repo at %s", c->repo);
    obj_free(repo);
    leave(env);
}

/* The node */

JNIEXPORT jobject JNICALL Java_mobile_Mobile_newMobile(JNIEnv *env, jclass cls, jobject config, jobject messenger) {
    lock();
    RunCfg *c = arg_rec(env, config, R_RUN);
    Obj *repo = c ? read_repo(c->repo) : NULL;
    int ref = 0;
    if (!c) fail("run config is nil");
    else if (!repo) fail("no repo at %s", c->repo);
    else {
        Node *n = calloc(1, sizeof *n);
        n->repo_path = strdup(c->repo);
        n->repo = strdup(c->repo);
        n->seed = strdup(obj_str(repo, "seed"));
        n->address = strdup(account_address(n->seed));
        n->peer_id = calloc(1, 47);
        memcpy(n->peer_id, "Qm", 2);
        derive(tmp_printf("peer\n%s", n->seed), BASE58, n->peer_id + 2, 44);
        n->name = strdup("");
        n->level = c->debug ? LOG_DEBUG : LOG_INFO;
        if (!strcmp(obj_raw(repo, "log_to_disk") ? obj_raw(repo, "log_to_disk") : "", "true")) n->log = open_log(n->repo);
        n->messenger = messenger ? (*env)->NewGlobalRef(env, messenger) : NULL;
        n->handler = c->handler ? (*env)->NewGlobalRef(env, c->handler) : NULL;
        n->account = obj_new();
        obj_set_str(n->account, "id", new_id());
        obj_set_str(n->account, "key", new_id());
        obj_set_str(n->account, "name", "account");
        obj_set_str(n->account, "initiator", n->address);
        obj_set_raw(n->account, "peers", "[]");
        ref = rec_new(R_NODE, n);
        node_log(n, LOG_INFO, "repo opened at %s", n->repo);
    }
    obj_free(repo);
    return leave_proxy(env, c_node, m_node_init, ref);
}

static void list_free(List *l) {
    for (int i = 0; i < l->n; i++) obj_free(l->v[i]);
    free(l->v);
}

void node_free(Node *n) {
    JNIEnv *env = NULL;
    (*jvm)->GetEnv(jvm, (void **)&env, JNI_VERSION_1_6);
    for (int i = started.n - 1; i >= 0; i--)
        if (started.v[i] == n) list_del(&started, i);
    free(n->repo_path);
    free(n->repo);
    free(n->seed);
    free(n->address);
    free(n->peer_id);
    free(n->name);
    if (n->log) fclose(n->log);
    if (n->messenger) (*env)->DeleteGlobalRef(env, n->messenger);
    if (n->handler) (*env)->DeleteGlobalRef(env, n->handler);
    obj_free(n->account);
    List *lists[] = {&n->threads, &n->blocks, &n->snapshots, &n->contacts, &n->schemas,
                     &n->invites, &n->notifications, &n->externals, &n->cafes, &n->requests};
    for (size_t i = 0; i < sizeof lists / sizeof *lists; i++) list_free(lists[i]);
    for (int i = 0; i < n->nblobs; i++) {
        free(n->blobs[i].hash);
        free(n->blobs[i].data);
    }
    free(n->blobs);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_start(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "start", 0);
    if (n && !n->started) {
        n->started = 1;
        list_add(&started, n);
        node_log(n, LOG_INFO, "node started");
        emit(n, NODE_START, NULL);
        emit(n, NODE_ONLINE, NULL);
    }
    leave(env);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_stop(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "stop", 0);
    if (n && n->started) {
        n->started = 0;
        for (int i = started.n - 1; i >= 0; i--)
            if (started.v[i] == n) list_del(&started, i);
        node_log(n, LOG_INFO, "node stopped");
        emit(n, NODE_STOP, NULL);
    }
    leave(env);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_version(JNIEnv *env, jobject self) {
    return leave_str(env, enter(env, self, "version", 0) ? STANDIN_VERSION : NULL);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_gitSummary(JNIEnv *env, jobject self) {
    return leave_str(env, enter(env, self, "gitSummary", 0) ? STANDIN_SUMMARY : NULL);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_summary(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "summary", 1);
    Buf b = {0};
    if (n) {
        int files = 0;
        for (int i = 0; i < n->blocks.n; i++) {
            const char **items, *type = obj_str(n->blocks.v[i], "type");
            if (type && !strcmp(type, "FILES")) files += json_items(obj_raw(n->blocks.v[i], "files"), &items);
        }
        Obj *o = obj_new();
        obj_set_str(o, "address", n->address);
        obj_set_str(o, "peer_id", n->peer_id);
        obj_set_num(o, "thread_count", n->threads.n);
        obj_set_num(o, "files_count", files);
        obj_set_num(o, "contact_count", n->contacts.n);
        obj_json(&b, o);
        obj_free(o);
    }
    return leave_json(env, &b);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_setLogLevel(JNIEnv *env, jobject self, jbyteArray config) {
    static const char *levels[] = {"DEBUG", "INFO", "WARNING", "ERROR"};
    Node *n = enter(env, self, "setLogLevel", 1);
    size_t len;
    const char *raw = jbytes(env, config, &len);
    Obj *o = n ? obj_parse(raw, len) : NULL;
    const char *level = o ? obj_str(o, "level") : NULL;
    int i = 0;
    while (level && i < 4 && strcmp(level, levels[i])) i++;
    if (n && !level) fail("log level config has no level: %s", raw);
    else if (n && i == 4) fail("unknown log level: %s", level);
    else if (n) n->level = i;
    obj_free(o);
    leave(env);
}

/* The account */

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_address(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "address", 0);
    return leave_str(env, n ? n->address : NULL);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_seed(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "seed", 0);
    return leave_str(env, n ? n->seed : NULL);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_peerId(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "peerId", 0);
    return leave_str(env, n ? n->peer_id : NULL);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_setName(JNIEnv *env, jobject self, jstring name) {
    Node *n = enter(env, self, "setName", 1);
    if (n) {
        free(n->name);
        n->name = strdup(jstr(env, name));
    }
    leave(env);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_name(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "name", 1);
    return leave_str(env, n ? n->name : NULL);
}

/* The hash of the newest file added to the account thread, "" if none. */
static const char *avatar(Node *n) {
    const char *id = obj_str(n->account, "id");
    for (int i = n->blocks.n - 1; i >= 0; i--) {
        const char **files, *thread = obj_str(n->blocks.v[i], "thread"), *type = obj_str(n->blocks.v[i], "type");
        if (!strcmp(thread, id) && !strcmp(type, "FILES") && json_items(obj_raw(n->blocks.v[i], "files"), &files)) {
            Obj *f = obj_parse(files[0], strlen(files[0]));
            const char *hash = f && obj_str(f, "hash") ? obj_str(f, "hash") : "";
            obj_free(f);
            return hash;
        }
    }
    return "";
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_avatar(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "avatar", 1);
    return leave_str(env, n ? avatar(n) : NULL);
}

/* The account's contact: address, name, avatar and, with peers set, the node's peer. */
Obj *account_contact(Node *n, int peers) {
    Obj *o = obj_new();
    obj_set_str(o, "address", n->address);
    obj_set_str(o, "name", n->name);
    obj_set_str(o, "avatar", avatar(n));
    if (peers) obj_set_raw(o, "peers", tmp_printf("[\"%s\"]", n->peer_id));
    return o;
}

static jbyteArray contact_call(JNIEnv *env, jobject self, const char *call, int peers) {
    Node *n = enter(env, self, call, 1);
    Buf b = {0};
    if (n) {
        Obj *o = account_contact(n, peers);
        obj_json(&b, o);
        obj_free(o);
    }
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_profile(JNIEnv *env, jobject self) { return contact_call(env, self, "profile", 0); }

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_accountContact(JNIEnv *env, jobject self) {
    return contact_call(env, self, "accountContact", 1);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_accountThread(JNIEnv *env, jobject self) {
    Node *n = enter(env, self, "accountThread", 1);
    Buf b = {0};
    if (n) obj_json(&b, n->account);
    return leave_json(env, &b);
}

/* The seed's key stream XORed over p, and a tag of the plain text. */
static void xor_stream(Node *n, unsigned char *p, size_t len) {
    uint64_t k = 0;
    for (size_t i = 0; i < len; i++) {
        if (i % 8 == 0) k = hash64(n->seed, strlen(n->seed), 0x100 + i / 8);
        p[i] ^= k >> (8 * (i % 8));
    }
}

static uint64_t tag(Node *n, const void *p, size_t len) { return hash64(p, len, hash64(n->seed, strlen(n->seed), 7)); }

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_encrypt(JNIEnv *env, jobject self, jbyteArray data) {
    Node *n = enter(env, self, "encrypt", 1);
    size_t len;
    char *p = jbytes(env, data, &len);
    Buf b = {0};
    if (n) {
        uint64_t t = tag(n, p, len);
        xor_stream(n, (unsigned char *)p, len);
        buf_put(&b, "ENC1", 4);
        buf_put(&b, &t, 8);
        buf_put(&b, p, len);
    }
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_decrypt(JNIEnv *env, jobject self, jbyteArray data) {
    Node *n = enter(env, self, "decrypt", 1);
    size_t len;
    char *p = jbytes(env, data, &len);
    uint64_t t;
    if (n && (len < 12 || memcmp(p, "ENC1", 4))) n = fail("decrypt: the data was not encrypted by this node");
    if (n) {
        memcpy(&t, p + 4, 8);
        xor_stream(n, (unsigned char *)p + 12, len - 12);
        if (t != tag(n, p + 12, len - 12)) n = fail("decrypt: the data was not encrypted by this account");
    }
    return leave_bytes(env, n ? p + 12 : NULL, len - 12);
}
