/*
 * A stand-in for the native node: files, kept in memory under their content hash, the FILES
 * blocks that add them to threads, and schemas.
 */
#include "node.h"
#include <errno.h>
#include <stdlib.h>
#include <string.h>

static Blob *blob(Node *n, const char *hash) {
    for (int i = 0; i < n->nblobs; i++)
        if (!strcmp(n->blobs[i].hash, hash)) return &n->blobs[i];
    return NULL;
}

static Blob *find_blob(Node *n, const char *hash) {
    Blob *b = blob(n, hash);
    return b ? b : fail("file not found: %s", hash);
}

/* Reads the file at path and keeps it; out gets the MobilePreparedFiles. */
static void prepare(Node *n, const char *path, const char *thread, Buf *out) {
    if (!find_thread(n, thread)) return;
    FILE *f = fopen(path, "rb");
    if (!f) {
        fail("cannot read %s: %s", path, strerror(errno));
        return;
    }
    Buf data = {0}, entry = {0}, dir = {0};
    char chunk[8192];
    size_t k;
    buf_puts(&data, "");
    while ((k = fread(chunk, 1, sizeof chunk, f)) > 0) buf_put(&data, chunk, k);
    fclose(f);
    const char *hash = content_hash(data.p, data.n), *name = strrchr(path, '/') ? strrchr(path, '/') + 1 : path;
    if (blob(n, hash)) free(data.p);
    else {
        n->blobs = realloc(n->blobs, (n->nblobs + 1) * sizeof(Blob));
        n->blobs[n->nblobs++] = (Blob){strdup(hash), data.p, data.n};
    }
    pb_str(&entry, 1, name);
    pb_str(&entry, 2, hash);
    pb_bytes(&dir, 1, entry.p, entry.n);
    pb_bytes(out, 1, dir.p, dir.n);
    entry.n = 0;
    pb_str(&entry, 1, hash);
    pb_str(&entry, 2, path);
    pb_bytes(out, 2, entry.p, entry.n);
    free(entry.p);
    free(dir.p);
}

static jbyteArray prepare_sync(JNIEnv *env, jobject self, const char *call, jstring path, jstring thread) {
    Node *n = enter(env, self, call, 1);
    Buf b = {0};
    if (n) prepare(n, jstr(env, path), jstr(env, thread), &b);
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_prepareFilesSync(JNIEnv *env, jobject self, jstring path, jstring thread) {
    return prepare_sync(env, self, "prepareFilesSync", path, thread);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_prepareFilesByPathSync(JNIEnv *env, jobject self, jstring path, jstring thread) {
    return prepare_sync(env, self, "prepareFilesByPathSync", path, thread);
}

typedef struct { char *path, *thread; jobject cb; } Prepare;

static void prepare_job(JNIEnv *env, int ref, void *arg) {
    Prepare *p = arg;
    Buf b = {0};
    lock();
    Node *n = rec_get(ref, R_NODE);
    if (n) prepare(n, p->path, p->thread, &b);
    unlock();
    jthrowable e = take_failure(env);
    call_java(env, p->cb, m_call, e ? NULL : new_bytes(env, b.p, b.n), e);
    (*env)->DeleteGlobalRef(env, p->cb);
    free(b.p);
    free(p->path);
    free(p->thread);
    free(p);
}

static void prepare_async(JNIEnv *env, jobject self, const char *call, jstring path, jstring thread, jobject cb) {
    Node *n = enter(env, self, call, 1);
    if (n && !cb) fail("%s: callback is nil", call);
    else if (n) {
        Prepare *p = malloc(sizeof *p);
        *p = (Prepare){strdup(jstr(env, path)), strdup(jstr(env, thread)), (*env)->NewGlobalRef(env, cb)};
        go(env, self, prepare_job, p);
    }
    leave(env);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_prepareFiles(JNIEnv *env, jobject self, jstring path, jstring thread, jobject cb) {
    prepare_async(env, self, "prepareFiles", path, thread, cb);
}

JNIEXPORT void JNICALL Java_mobile_Mobile_1_prepareFilesByPath(JNIEnv *env, jobject self, jstring path, jstring thread, jobject cb) {
    prepare_async(env, self, "prepareFilesByPath", path, thread, cb);
}

/* A FILES block in thread with files, the raw JSON array of {name, hash}. */
static jbyteArray add_files(JNIEnv *env, Node *n, const char *thread, const char *caption, const char *files, const char *target) {
    Buf b = {0};
    if (!failed() && find_thread(n, thread)) {
        Obj *block = new_block(n, thread, "FILES");
        obj_set_str(block, "caption", caption);
        obj_set_raw(block, "files", files);
        if (target) obj_set_str(block, "target", target);
        write_block(n, block);
        obj_json(&b, block);
    }
    return leave_json(env, &b);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_addFiles(JNIEnv *env, jobject self, jbyteArray dir, jstring thread, jstring caption) {
    Node *n = enter(env, self, "addFiles", 1);
    size_t len, elen;
    const unsigned char *p = (unsigned char *)jbytes(env, dir, &len), *end = p + len, *e, *v, *entry;
    int field, efield;
    Buf files = {0};
    while (n && pb_next(&p, end, &field, &entry, &elen)) {
        const char *name = "", *hash = "";
        for (e = entry; field == 1 && pb_next(&e, entry + elen, &efield, &v, &len);)
            *(efield == 1 ? &name : &hash) = tmp_copy((const char *)v, len);
        if (field != 1 || !find_blob(n, hash)) continue;
        buf_puts(&files, files.n ? ",{\"name\":" : "[{\"name\":");
        buf_quote(&files, name);
        buf_puts(&files, ",\"hash\":");
        buf_quote(&files, hash);
        buf_puts(&files, "}");
    }
    tmp(files.p);
    if (n && !files.n) fail("addFiles: no files in the directory");
    buf_puts(&files, "]");
    if (!n) return leave_json(env, &(Buf){0});
    return add_files(env, n, jstr(env, thread), jstr(env, caption), files.p, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_addFilesByTarget(JNIEnv *env, jobject self, jstring target, jstring thread, jstring caption) {
    Node *n = enter(env, self, "addFilesByTarget", 1);
    const char *id = jstr(env, target);
    int i = n ? list_find(&n->blocks, "id", id) : -1;
    if (n && (i < 0 || strcmp(obj_str(n->blocks.v[i], "type"), "FILES"))) fail("no files block: %s", id);
    if (!n) return leave_json(env, &(Buf){0});
    return add_files(env, n, jstr(env, thread), jstr(env, caption), i < 0 ? "[]" : obj_raw(n->blocks.v[i], "files"), id);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_files(JNIEnv *env, jobject self, jstring offset, jstring thread, jlong limit) {
    return list_blocks(env, self, "files", "FILES", offset, limit, thread);
}

static Blob *blob_call(JNIEnv *env, jobject self, const char *call, jstring hash) {
    Node *n = enter(env, self, call, 1);
    return n ? find_blob(n, jstr(env, hash)) : NULL;
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_fileData(JNIEnv *env, jobject self, jstring hash) {
    Blob *b = blob_call(env, self, "fileData", hash);
    return leave_str(env, b ? base64(b->data, b->len) : NULL);
}

JNIEXPORT jstring JNICALL Java_mobile_Mobile_1_imageFileDataForMinWidth(JNIEnv *env, jobject self, jstring hash, jlong width) {
    Blob *b = blob_call(env, self, "imageFileDataForMinWidth", hash);
    return leave_str(env, b ? base64(b->data, b->len) : NULL);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_dataAtPath(JNIEnv *env, jobject self, jstring hash) {
    Blob *b = blob_call(env, self, "dataAtPath", hash);
    return leave_bytes(env, b ? b->data : NULL, b ? b->len : 0);
}

JNIEXPORT jbyteArray JNICALL Java_mobile_Mobile_1_addSchema(JNIEnv *env, jobject self, jbyteArray schema) {
    Node *n = enter(env, self, "addSchema", 1);
    size_t len;
    const char *raw = jbytes(env, schema, &len);
    Obj *o = n ? obj_parse(raw, len) : NULL;
    Buf b = {0};
    if (n && (!o || !obj_str(o, "name"))) fail("schema has no name: %s", raw);
    else if (n) {
        Obj *kept = obj_new();
        obj_set_str(kept, "id", content_hash(raw, len));
        obj_set_str(kept, "name", obj_str(o, "name"));
        obj_json(&b, kept);
        obj_set_raw(kept, "schema", raw);
        list_add(&n->schemas, kept);
    }
    obj_free(o);
    return leave_json(env, &b);
}
