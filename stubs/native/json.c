/*
 * A stand-in for the native node: the small JSON, protobuf, hash and list helpers that its
 * records need.
 */
#include "node.h"
#include <ctype.h>
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>

const char BASE32[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

void buf_put(Buf *b, const void *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2;
        b->p = realloc(b->p, b->cap);
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}

void buf_puts(Buf *b, const char *s) { buf_put(b, s, strlen(s)); }

void buf_printf(Buf *b, const char *fmt, ...) {
    char small[256], *s = small;
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(small, sizeof small, fmt, ap);
    va_end(ap);
    if (n >= (int)sizeof small) {
        s = malloc(n + 1);
        va_start(ap, fmt);
        vsnprintf(s, n + 1, fmt, ap);
        va_end(ap);
    }
    buf_put(b, s, n);
    if (s != small) free(s);
}

void buf_quote(Buf *b, const char *s) {
    buf_puts(b, "\"");
    for (; *s; s++) {
        unsigned char c = *s;
        if (c == '"' || c == '\\') buf_printf(b, "\\%c", c);
        else if (c == '\n') buf_puts(b, "\\n");
        else if (c == '\r') buf_puts(b, "\\r");
        else if (c == '\t') buf_puts(b, "\\t");
        else if (c < 0x20) buf_printf(b, "\\u%04x", c);
        else buf_put(b, &c, 1);
    }
    buf_puts(b, "\"");
}

/* JSON reading */

static const char *ws(const char *p, const char *e) {
    while (p < e && isspace((unsigned char)*p)) p++;
    return p;
}

static const char *skip_str(const char *p, const char *e) {
    for (p++; p < e; p++) {
        if (*p == '\\') p++;
        else if (*p == '"') return p + 1;
    }
    return NULL;
}

/* The end of the JSON value at p, or NULL. */
static const char *skip(const char *p, const char *e) {
    p = ws(p, e);
    if (p >= e) return NULL;
    if (*p == '"') return skip_str(p, e);
    if (*p == '{' || *p == '[') {
        int depth = 0;
        while (p < e) {
            if (*p == '"') {
                if (!(p = skip_str(p, e))) return NULL;
                continue;
            }
            if (*p == '{' || *p == '[') depth++;
            else if ((*p == '}' || *p == ']') && --depth == 0) return p + 1;
            p++;
        }
        return NULL;
    }
    const char *s = p;
    while (p < e && (isalnum((unsigned char)*p) || strchr("+-.", *p))) p++;
    return p > s ? p : NULL;
}

static void utf8(Buf *b, unsigned long c) {
    unsigned char s[4];
    int n;
    if (c < 0x80) { s[0] = c; n = 1; }
    else if (c < 0x800) { s[0] = 0xC0 | c >> 6; s[1] = 0x80 | (c & 0x3F); n = 2; }
    else if (c < 0x10000) { s[0] = 0xE0 | c >> 12; s[1] = 0x80 | (c >> 6 & 0x3F); s[2] = 0x80 | (c & 0x3F); n = 3; }
    else { s[0] = 0xF0 | c >> 18; s[1] = 0x80 | (c >> 12 & 0x3F); s[2] = 0x80 | (c >> 6 & 0x3F); s[3] = 0x80 | (c & 0x3F); n = 4; }
    buf_put(b, s, n);
}

/* The string token p..e (quotes included) decoded, malloc'd. */
static char *unquote(const char *p, const char *e) {
    Buf b = {0};
    buf_puts(&b, "");
    for (p++, e--; p < e; p++) {
        if (*p != '\\') { buf_put(&b, p, 1); continue; }
        char c = *++p;
        const char *esc = strchr("\"\"\\\\//b\bf\fn\nr\rt\t", c);
        if (c == 'u' && p + 4 < e) {
            unsigned long u = strtoul(tmp_copy(p + 1, 4), NULL, 16);
            p += 4;
            if (u >= 0xD800 && u < 0xDC00 && p + 6 < e && p[1] == '\\' && p[2] == 'u') {
                u = 0x10000 + ((u - 0xD800) << 10) + (strtoul(tmp_copy(p + 3, 4), NULL, 16) - 0xDC00);
                p += 6;
            }
            utf8(&b, u);
        } else if (esc) buf_put(&b, esc + 1, 1);
    }
    return b.p;
}

const char *json_str(const char *raw) {
    if (!raw || *raw != '"') return NULL;
    return tmp(unquote(raw, raw + strlen(raw)));
}

Obj *obj_new(void) { return calloc(1, sizeof(Obj)); }

Obj *obj_parse(const char *s, size_t len) {
    const char *e = s + len, *p = ws(s, e);
    if (p >= e || *p != '{') return NULL;
    Obj *o = obj_new();
    p = ws(p + 1, e);
    if (p < e && *p == '}') return ws(p + 1, e) == e ? o : (obj_free(o), NULL);
    while (p < e && *p == '"') {
        const char *k = p, *ke = skip_str(p, e);
        if (!ke || (p = ws(ke, e)) >= e || *p != ':') break;
        const char *v = ws(p + 1, e), *ve = skip(v, e);
        if (!ve) break;
        char *key = unquote(k, ke);
        obj_set_raw(o, key, tmp_copy(v, ve - v));
        free(key);
        p = ws(ve, e);
        if (p < e && *p == ',') { p = ws(p + 1, e); continue; }
        if (p < e && *p == '}' && ws(p + 1, e) == e) return o;
        break;
    }
    obj_free(o);
    return NULL;
}

Obj *obj_copy(const Obj *o) {
    Obj *c = obj_new();
    for (int i = 0; i < o->n; i++) obj_set_raw(c, o->k[i], o->v[i]);
    return c;
}

void obj_free(Obj *o) {
    if (!o) return;
    for (int i = 0; i < o->n; i++) { free(o->k[i]); free(o->v[i]); }
    free(o->k);
    free(o->v);
    free(o);
}

const char *obj_raw(const Obj *o, const char *key) {
    for (int i = 0; i < o->n; i++)
        if (!strcmp(o->k[i], key)) return o->v[i];
    return NULL;
}

const char *obj_str(const Obj *o, const char *key) { return json_str(obj_raw(o, key)); }

long long obj_num(const Obj *o, const char *key, long long def) {
    const char *v = obj_raw(o, key);
    return v && (isdigit((unsigned char)*v) || *v == '-') ? strtoll(v, NULL, 10) : def;
}

void obj_set_raw(Obj *o, const char *key, const char *raw) {
    for (int i = 0; i < o->n; i++)
        if (!strcmp(o->k[i], key)) {
            free(o->v[i]);
            o->v[i] = strdup(raw);
            return;
        }
    o->k = realloc(o->k, (o->n + 1) * sizeof(char *));
    o->v = realloc(o->v, (o->n + 1) * sizeof(char *));
    o->k[o->n] = strdup(key);
    o->v[o->n++] = strdup(raw);
}

void obj_set_str(Obj *o, const char *key, const char *s) {
    Buf b = {0};
    buf_quote(&b, s);
    obj_set_raw(o, key, b.p);
    free(b.p);
}

void obj_set_num(Obj *o, const char *key, long long n) { obj_set_raw(o, key, tmp_printf("%lld", n)); }

void obj_json(Buf *b, const Obj *o) {
    buf_puts(b, "{");
    for (int i = 0; i < o->n; i++) {
        if (i) buf_puts(b, ",");
        buf_quote(b, o->k[i]);
        buf_puts(b, ":");
        buf_puts(b, o->v[i]);
    }
    buf_puts(b, "}");
}

int json_items(const char *raw, const char ***items) {
    int n = 0;
    *items = NULL;
    if (!raw) return 0;
    const char *e = raw + strlen(raw), *p = ws(raw, e);
    if (p >= e || *p != '[') return 0;
    for (p = ws(p + 1, e); p < e && *p != ']';) {
        const char *q = skip(p, e);
        if (!q) break;
        *items = realloc(*items, (n + 1) * sizeof(char *));
        (*items)[n++] = tmp_copy(p, q - p);
        p = ws(q, e);
        if (p < e && *p == ',') p = ws(p + 1, e);
    }
    tmp(*items);
    return n;
}

/* Lists */

void list_add(List *l, void *p) {
    if (l->n == l->cap) {
        l->cap = l->cap ? l->cap * 2 : 8;
        l->v = realloc(l->v, l->cap * sizeof(void *));
    }
    l->v[l->n++] = p;
}

void list_del(List *l, int i) {
    memmove(&l->v[i], &l->v[i + 1], (l->n - i - 1) * sizeof(void *));
    l->n--;
}

int list_find(const List *l, const char *key, const char *value) {
    for (int i = l->n - 1; i >= 0; i--) {
        const char *s = obj_str(l->v[i], key);
        if (s && !strcmp(s, value)) return i;
    }
    return -1;
}

void list_put(List *l, const char *key, Obj *o) {
    int i = list_find(l, key, obj_str(o, key));
    if (i >= 0) {
        obj_free(l->v[i]);
        list_del(l, i);
    }
    list_add(l, o);
}

int list_need(const List *l, const char *key, const char *what, const char *value) {
    int i = list_find(l, key, value);
    if (i < 0) fail("%s not found: %s", what, value);
    return i;
}

void arr_add(Buf *b, const Obj *o) {
    buf_puts(b, b->n ? "," : "[");
    obj_json(b, o);
}

void arr_end(Buf *b) { buf_puts(b, b->n ? "]" : "[]"); }

void list_json(Buf *b, const List *l) {
    for (int i = l->n - 1; i >= 0; i--) arr_add(b, l->v[i]);
    arr_end(b);
}

/* Protobuf */

static void varint(Buf *b, uint64_t v) {
    do {
        unsigned char c = (v & 0x7F) | (v > 0x7F ? 0x80 : 0);
        buf_put(b, &c, 1);
        v >>= 7;
    } while (v);
}

void pb_bytes(Buf *b, int field, const void *p, size_t n) {
    varint(b, (uint64_t)field << 3 | 2);
    varint(b, n);
    buf_put(b, p, n);
}

void pb_str(Buf *b, int field, const char *s) { pb_bytes(b, field, s, strlen(s)); }

void pb_varint(Buf *b, int field, uint64_t v) {
    varint(b, (uint64_t)field << 3);
    varint(b, v);
}

static int read_varint(const unsigned char **p, const unsigned char *end, uint64_t *v) {
    *v = 0;
    for (int shift = 0; *p < end && shift < 64; shift += 7) {
        unsigned char c = *(*p)++;
        *v |= (uint64_t)(c & 0x7F) << shift;
        if (!(c & 0x80)) return 1;
    }
    return 0;
}

int pb_next(const unsigned char **p, const unsigned char *end, int *field,
            const unsigned char **val, size_t *len) {
    uint64_t tag, v;
    while (*p < end && read_varint(p, end, &tag)) {
        int wire = tag & 7;
        if (wire == 0 && read_varint(p, end, &v)) continue;
        if ((wire == 1 || wire == 5) && end - *p >= (wire == 1 ? 8 : 4)) {
            *p += wire == 1 ? 8 : 4;
            continue;
        }
        if (wire != 2 || !read_varint(p, end, &v) || v > (uint64_t)(end - *p)) return 0;
        *field = tag >> 3;
        *val = *p;
        *len = v;
        *p += v;
        return 1;
    }
    return 0;
}

/* Hashes and encodings */

uint64_t hash64(const void *p, size_t n, uint64_t key) {
    const unsigned char *s = p;
    uint64_t h = 14695981039346656037ULL ^ (key * 0x9E3779B97F4A7C15ULL);
    for (size_t i = 0; i < n; i++) {
        h ^= s[i];
        h *= 1099511628211ULL;
    }
    h ^= h >> 30;
    h *= 0xBF58476D1CE4E5B9ULL;
    h ^= h >> 27;
    h *= 0x94D049BB133111EBULL;
    return h ^ h >> 31;
}

void derive(const char *in, const char *alphabet, char *out, int n) {
    size_t len = strlen(alphabet);
    for (int i = 0; i < n; i++) out[i] = alphabet[hash64(in, strlen(in), i) % len];
    out[n] = 0;
}

const char *content_hash(const void *p, size_t n) {
    return tmp_printf("%016llx%016llx", (unsigned long long)hash64(p, n, 1),
                      (unsigned long long)hash64(p, n, 2));
}

void random_bytes(void *p, size_t n) {
    if (getrandom(p, n, 0) != (ssize_t)n)
        for (size_t i = 0; i < n; i++) ((unsigned char *)p)[i] = rand();
}

const char *new_id(void) {
    unsigned char r[20];
    char *id = tmp(malloc(sizeof r + 1));
    random_bytes(r, sizeof r);
    for (size_t i = 0; i < sizeof r; i++) id[i] = BASE32[r[i] & 31];
    id[sizeof r] = 0;
    return id;
}

const char *base64(const void *p, size_t n) {
    static const char t[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    const unsigned char *s = p;
    char *out = tmp(malloc((n + 2) / 3 * 4 + 1)), *o = out;
    for (size_t i = 0; i < n; i += 3) {
        uint32_t v = s[i] << 16 | (i + 1 < n ? s[i + 1] << 8 : 0) | (i + 2 < n ? s[i + 2] : 0);
        *o++ = t[v >> 18];
        *o++ = t[v >> 12 & 63];
        *o++ = i + 1 < n ? t[v >> 6 & 63] : '=';
        *o++ = i + 2 < n ? t[v & 63] : '=';
    }
    *o = 0;
    return out;
}
