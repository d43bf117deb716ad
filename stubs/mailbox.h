/*
 * Stand-in code, not the real product: helpers shared by the two native stand-ins in this folder
 * (the message box libCommMsgBoxNativeCliShim.so and the comm-service eventing
 * libDmiCommEventingNativeCliShim.so). Both keep their state in the mailbox folder named by
 * CAF_MAILBOX_DIR: one sub-folder a queue, one file a message, and the folder ".deliveries" with
 * one file for each acknowledged message. Every file is a record: "key=value" lines, an empty
 * line, then the body. Files are written whole (temp file, then rename), so that other processes
 * (the management agent stand-in among them) read and write the same queues.
 */
#ifndef MAILBOX_H
#define MAILBOX_H

#include <ctype.h>
#include <dirent.h>
#include <pthread.h>
#include <stddef.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/random.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

/* Every export returns this by value; code 0 is success, the messages are static strings. */
typedef struct { int code; const char *message; } Status;
/* 16 bytes of a UUID in its text order. */
typedef struct { unsigned char data[16]; } SGuid;

#define E_FAIL ((int)0x80004005)
#define E_INVALIDARG ((int)0x80070057)
#define E_HANDLE ((int)0x80070006)
#define DELIVERIES ".deliveries"

static inline Status status(int code, const char *message) {
    Status s = { code, message };
    return s;
}

static inline long long nowNs(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return ts.tv_sec * 1000000000LL + ts.tv_nsec;
}

/* Path of a file or folder in the mailbox; NULL when CAF_MAILBOX_DIR is not set. */
static inline char *mailboxPath(const char *dir, const char *name) {
    const char *root = getenv("CAF_MAILBOX_DIR");
    if (!root || !*root) return NULL;
    size_t len = strlen(root) + (dir ? strlen(dir) : 0) + (name ? strlen(name) : 0) + 3;
    char *path = malloc(len);
    snprintf(path, len, "%s%s%s%s%s", root, dir ? "/" : "", dir ? dir : "", name ? "/" : "", name ? name : "");
    return path;
}

static inline int hexValue(char c) {
    return isdigit((unsigned char)c) ? c - '0' : tolower((unsigned char)c) - 'a' + 10;
}

/* "{6f1c...}" or "6F1C..." to the 16 bytes; 0 when the text is no UUID. */
static inline int guidFromText(const char *text, SGuid *guid) {
    int n = 0;
    for (const char *p = text; p && *p && n < 32; p++) {
        if (*p == '{' || *p == '}' || *p == '-') continue;
        if (!isxdigit((unsigned char)*p)) return 0;
        if (n % 2 == 0) guid->data[n / 2] = 0;
        guid->data[n / 2] |= hexValue(*p) << (n % 2 ? 0 : 4);
        n++;
    }
    return n == 32;
}

/* The 16 bytes as lower-case UUID text without braces. */
static inline void textFromGuid(const SGuid *guid, char out[37]) {
    const unsigned char *d = guid->data;
    snprintf(out, 37, "%02x%02x%02x%02x-%02x%02x-%02x%02x-%02x%02x-%02x%02x%02x%02x%02x%02x",
             d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7], d[8], d[9], d[10], d[11], d[12], d[13], d[14], d[15]);
}

/* A braced or plain UUID text as lower-case text without braces; 0 when it is no UUID. */
static inline int normalizeUuid(const char *text, char out[37]) {
    SGuid guid;
    if (!guidFromText(text, &guid)) return 0;
    textFromGuid(&guid, out);
    return 1;
}

static inline void randomUuid(char out[37]) {
    SGuid guid;
    if (getrandom(guid.data, sizeof guid.data, 0) != sizeof guid.data) {
        for (int i = 0; i < 16; i++) guid.data[i] = (unsigned char)rand();
    }
    guid.data[6] = (guid.data[6] & 0x0f) | 0x40;
    guid.data[8] = (guid.data[8] & 0x3f) | 0x80;
    textFromGuid(&guid, out);
}

static inline char *loadFile(const char *path, size_t *size) {
    FILE *file = fopen(path, "rb");
    if (!file) return NULL;
    fseek(file, 0, SEEK_END);
    long len = ftell(file);
    fseek(file, 0, SEEK_SET);
    char *text = malloc(len + 1);
    size_t got = fread(text, 1, len, file);
    fclose(file);
    text[got] = '\0';
    if (size) *size = got;
    return text;
}

/* Writes text as dir/name, whole: to a temp file first, then renamed. */
static inline int writeRecord(const char *dir, const char *name, const char *text, size_t len) {
    size_t pathLen = strlen(dir) + strlen(name) + 64;
    char *tmp = malloc(pathLen), *path = malloc(pathLen);
    snprintf(tmp, pathLen, "%s/.tmp-%d-%lld", dir, (int)getpid(), nowNs());
    snprintf(path, pathLen, "%s/%s", dir, name);
    FILE *file = fopen(tmp, "wb");
    int ok = file && fwrite(text, 1, len, file) == len;
    if (file) ok = (fclose(file) == 0) && ok;
    ok = ok && rename(tmp, path) == 0;
    if (!ok) unlink(tmp);
    free(tmp);
    free(path);
    return ok;
}

/* The value of "key=" among the header lines of a record, copied; NULL when absent. */
static inline char *recordValue(const char *record, const char *key) {
    size_t keyLen = strlen(key);
    for (const char *line = record; *line && *line != '\n'; ) {
        const char *end = strchr(line, '\n');
        if (!end) end = line + strlen(line);
        if ((size_t)(end - line) > keyLen && !strncmp(line, key, keyLen) && line[keyLen] == '=') {
            return strndup(line + keyLen + 1, end - line - keyLen - 1);
        }
        line = *end ? end + 1 : end;
    }
    return NULL;
}

static inline int visibleEntry(const struct dirent *entry) {
    return entry->d_name[0] != '.';
}

#endif
