/*
 * Stand-in for the native message-box library (libCommMsgBoxNativeCliShim.so), not the real one:
 * the real library and its message bus cannot be had here. It serves the exports that
 * MessageCenterNativeImpl and its sessions, senders, receivers and messages call through JNA, with
 * the arguments in the order those Java callers pass them. Queues are folders of the mailbox named
 * by CAF_MAILBOX_DIR (see mailbox.h), delivered and browsed first in, first out; acknowledging a
 * sent message removes it and records a delivery for the eventing stand-in.
 */
#include "mailbox.h"

typedef struct {
    char id[37], correlationId[37], smid[37], sendTo[37], replyTo[37];
    char *contentId, *body, *sendToBinding, *replyToBinding;
    int priority, timeToLive;
    long long submissionTime;
    int attachmentCount;
    char **attachmentNames, **attachmentUris;
    int *attachmentTypes;
    void **attachmentArray; /* name, int *type, uri per attachment, then NULL */
    char *path;             /* the queue file of a received message */
} Msg;

enum { FREE, CONNECTION, SESSION, SENDER, RECEIVER, BROWSER, MESSAGE };

typedef struct {
    int kind;
    char *queue;
    Msg *msg;
    char *cursor; /* a browser's last message file, "" at the start, NULL before BeginEnumeration */
} Handle;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static Handle *handles = NULL;
static int handleCount = 0;

static Status done(Status s) {
    pthread_mutex_unlock(&lock);
    return s;
}

static Status invalidHandle(void) {
    return done(status(E_HANDLE, "Invalid handle"));
}

static int newHandle(int kind, char *queue, Msg *msg) {
    handles = realloc(handles, (handleCount + 1) * sizeof(Handle));
    handles[handleCount].kind = kind;
    handles[handleCount].queue = queue;
    handles[handleCount].msg = msg;
    handles[handleCount].cursor = NULL;
    return ++handleCount;
}

static Handle *handle(int h, int kind) {
    return (h > 0 && h <= handleCount && handles[h - 1].kind == kind) ? &handles[h - 1] : NULL;
}

static void freeMsg(Msg *m) {
    if (!m) return;
    for (int i = 0; i < m->attachmentCount; i++) {
        free(m->attachmentNames[i]);
        free(m->attachmentUris[i]);
    }
    free(m->attachmentNames);
    free(m->attachmentUris);
    free(m->attachmentTypes);
    free(m->attachmentArray);
    free(m->contentId);
    free(m->body);
    free(m->sendToBinding);
    free(m->replyToBinding);
    free(m->path);
    free(m);
}

static void closeHandle(Handle *h) {
    free(h->queue);
    freeMsg(h->msg);
    free(h->cursor);
    h->kind = FREE;
    h->queue = NULL;
    h->msg = NULL;
    h->cursor = NULL;
}

static char *copy(const char *text) {
    return strdup(text ? text : "");
}

static Msg *newMsg(const char *correlationId, const char *smid, const char *contentId, const char *body,
                   const char *sendTo, const char *sendToBinding, const char *replyTo, const char *replyToBinding) {
    Msg *m = calloc(1, sizeof(Msg));
    randomUuid(m->id);
    if (!normalizeUuid(correlationId, m->correlationId) || !normalizeUuid(smid, m->smid)
        || !normalizeUuid(sendTo, m->sendTo) || !normalizeUuid(replyTo, m->replyTo)) {
        free(m);
        return NULL;
    }
    m->contentId = copy(contentId);
    m->body = copy(body);
    m->sendToBinding = copy(sendToBinding);
    m->replyToBinding = copy(replyToBinding);
    return m;
}

/* Reads a queue file back into a message; NULL when it is gone or unreadable. */
static Msg *loadMsg(const char *path) {
    char *record = loadFile(path, NULL);
    if (!record) return NULL;
    char *ids[] = { recordValue(record, "messageId"), recordValue(record, "correlationId"), recordValue(record, "smid"),
                    recordValue(record, "sendTo"), recordValue(record, "replyTo") };
    char *bodyStart = strstr(record, "\n\n");
    Msg *m = NULL;
    if (ids[0] && ids[1] && ids[2] && ids[3] && ids[4] && bodyStart) {
        m = calloc(1, sizeof(Msg));
        normalizeUuid(ids[0], m->id);
        normalizeUuid(ids[1], m->correlationId);
        normalizeUuid(ids[2], m->smid);
        normalizeUuid(ids[3], m->sendTo);
        normalizeUuid(ids[4], m->replyTo);
        char *values[] = { recordValue(record, "contentId"), recordValue(record, "sendToBinding"),
                           recordValue(record, "replyToBinding"), recordValue(record, "priority"),
                           recordValue(record, "timeToLive"), recordValue(record, "submissionTime") };
        m->contentId = copy(values[0]);
        m->sendToBinding = copy(values[1]);
        m->replyToBinding = copy(values[2]);
        m->priority = values[3] ? atoi(values[3]) : 0;
        m->timeToLive = values[4] ? atoi(values[4]) : 0;
        m->submissionTime = values[5] ? atoll(values[5]) : 0;
        for (int i = 0; i < 6; i++) free(values[i]);
        m->body = strdup(bodyStart + 2);
        m->path = strdup(path);
        /* attachment=<type>\t<name>\t<path>, one line each */
        for (const char *line = record; line < bodyStart; line = strchr(line, '\n') + 1) {
            if (strncmp(line, "attachment=", 11)) continue;
            const char *name = strchr(line, '\t'), *uri = name ? strchr(name + 1, '\t') : NULL;
            if (!uri || uri > bodyStart) continue;
            int n = m->attachmentCount++;
            m->attachmentNames = realloc(m->attachmentNames, m->attachmentCount * sizeof(char *));
            m->attachmentUris = realloc(m->attachmentUris, m->attachmentCount * sizeof(char *));
            m->attachmentTypes = realloc(m->attachmentTypes, m->attachmentCount * sizeof(int));
            m->attachmentTypes[n] = atoi(line + 11);
            m->attachmentNames[n] = strndup(name + 1, uri - name - 1);
            m->attachmentUris[n] = strndup(uri + 1, strchr(uri, '\n') - uri - 1);
        }
    }
    for (int i = 0; i < 5; i++) free(ids[i]);
    free(record);
    return m;
}

static int saveMsg(const char *queue, Msg *m) {
    size_t len = strlen(m->contentId) + strlen(m->body) + strlen(m->sendToBinding) + strlen(m->replyToBinding) + 512;
    for (int i = 0; i < m->attachmentCount; i++) {
        len += strlen(m->attachmentNames[i]) + strlen(m->attachmentUris[i]) + 32;
    }
    char *text = malloc(len);
    int n = snprintf(text, len,
                     "messageId=%s\ncorrelationId=%s\nsmid=%s\ncontentId=%s\nsendTo=%s\nsendToBinding=%s\n"
                     "replyTo=%s\nreplyToBinding=%s\npriority=%d\ntimeToLive=%d\nsubmissionTime=%lld\n",
                     m->id, m->correlationId, m->smid, m->contentId, m->sendTo, m->sendToBinding,
                     m->replyTo, m->replyToBinding, m->priority, m->timeToLive, m->submissionTime);
    for (int i = 0; i < m->attachmentCount; i++) {
        n += snprintf(text + n, len - n, "attachment=%d\t%s\t%s\n", m->attachmentTypes[i], m->attachmentNames[i], m->attachmentUris[i]);
    }
    n += snprintf(text + n, len - n, "\n%s", m->body);
    char name[80];
    snprintf(name, sizeof name, "%020lld-%s.msg", nowNs(), m->id);
    char *dir = mailboxPath(queue, NULL);
    int ok = dir && writeRecord(dir, name, text, n);
    free(dir);
    free(text);
    return ok;
}

/* The messages of a queue, oldest first; the caller frees the list. */
static int listQueue(const char *queue, struct dirent ***entries) {
    char *dir = mailboxPath(queue, NULL);
    int n = dir ? scandir(dir, entries, visibleEntry, alphasort) : -1;
    free(dir);
    return n;
}

static void freeList(struct dirent **entries, int n) {
    for (int i = 0; i < n; i++) free(entries[i]);
    free(entries);
}

/* Finds the oldest message of the queue, the one with the given id, or the oldest after *cursor (which
 * then moves to it), as a new message handle. */
static int receive(const char *queue, const char *messageId, char **cursor) {
    struct dirent **entries;
    int n = listQueue(queue, &entries), found = 0;
    for (int i = 0; i < n && !found; i++) {
        if (messageId && !strstr(entries[i]->d_name, messageId)) continue;
        if (cursor && strcmp(entries[i]->d_name, *cursor) <= 0) continue;
        char *path = mailboxPath(queue, entries[i]->d_name);
        Msg *m = loadMsg(path);
        free(path);
        if (m && cursor) { /* before newHandle, which may move the handle that holds the cursor */
            free(*cursor);
            *cursor = strdup(entries[i]->d_name);
        }
        if (m) found = newHandle(MESSAGE, NULL, m);
    }
    if (n >= 0) freeList(entries, n);
    return found;
}

static Status openQueue(int contextHandle, const char *queue, int *outHandle) {
    pthread_mutex_lock(&lock);
    if (!handle(contextHandle, CONNECTION)) return invalidHandle();
    char *dir = mailboxPath(queue, NULL);
    if (!dir || !queue || !*queue) {
        free(dir);
        return done(status(E_INVALIDARG, "No queue name or no CAF_MAILBOX_DIR"));
    }
    mkdir(dir, 0777);
    free(dir);
    *outHandle = newHandle(SESSION, strdup(queue), NULL);
    return done(status(0, NULL));
}

static Status openQueueChild(int contextHandle, int sessionHandle, int kind, int *outHandle) {
    pthread_mutex_lock(&lock);
    Handle *session = handle(sessionHandle, SESSION);
    if (!handle(contextHandle, CONNECTION) || !session) return invalidHandle();
    *outHandle = newHandle(kind, strdup(session->queue), NULL);
    return done(status(0, NULL));
}

static Status closeChild(int contextHandle, int childHandle, int kind) {
    pthread_mutex_lock(&lock);
    Handle *child = handle(childHandle, kind);
    if (!handle(contextHandle, CONNECTION) || !child) return invalidHandle();
    closeHandle(child);
    return done(status(0, NULL));
}

/* Locks and finds the message of a call; NULL (still locked) when either handle is invalid. */
static Msg *lockMessage(int contextHandle, int messageHandle) {
    pthread_mutex_lock(&lock);
    Handle *h = handle(messageHandle, MESSAGE);
    return (handle(contextHandle, CONNECTION) && h) ? h->msg : NULL;
}

static Status idOut(int contextHandle, int messageHandle, size_t field, SGuid *out) {
    Msg *m = lockMessage(contextHandle, messageHandle);
    if (!m) return invalidHandle();
    guidFromText((const char *)m + field, out);
    return done(status(0, NULL));
}

static Status textOut(int contextHandle, int messageHandle, size_t field, char **out) {
    Msg *m = lockMessage(contextHandle, messageHandle);
    if (!m) return invalidHandle();
    *out = *(char **)((char *)m + field);
    return done(status(0, NULL));
}

Status Init(void) {
    char *root = mailboxPath(NULL, NULL);
    if (!root) return status(E_FAIL, "CAF_MAILBOX_DIR is not set");
    mkdir(root, 0777);
    free(root);
    return status(0, NULL);
}

Status Connect(int *connectionHandle) {
    pthread_mutex_lock(&lock);
    *connectionHandle = newHandle(CONNECTION, NULL, NULL);
    return done(status(0, NULL));
}

Status Disconnect(int connectionHandle) {
    pthread_mutex_lock(&lock);
    Handle *h = handle(connectionHandle, CONNECTION);
    if (!h) return invalidHandle();
    closeHandle(h);
    return done(status(0, NULL));
}

Status CloseMessage(int contextHandle, int messageHandle) {
    return closeChild(contextHandle, messageHandle, MESSAGE);
}

Status CloseReceiver(int contextHandle, int sessionHandle, int receiverHandle) {
    return closeChild(contextHandle, receiverHandle, RECEIVER);
}

Status CloseSender(int contextHandle, int sessionHandle, int senderHandle) {
    return closeChild(contextHandle, senderHandle, SENDER);
}

Status CloseBrowser(int contextHandle, int sessionHandle, int browserHandle) {
    return closeChild(contextHandle, browserHandle, BROWSER);
}

Status CloseSession(int contextHandle, int sessionHandle) {
    return closeChild(contextHandle, sessionHandle, SESSION);
}

Status IMessageBox_CreateMessage(int contextHandle, SGuid correlationId, SGuid smid, const char *contentId,
                                 const char *body, SGuid sendTo, const char *sendToBinding, SGuid replyTo,
                                 const char *replyToBinding, int *outMessageHandle) {
    char ids[4][37];
    textFromGuid(&correlationId, ids[0]);
    textFromGuid(&smid, ids[1]);
    textFromGuid(&sendTo, ids[2]);
    textFromGuid(&replyTo, ids[3]);
    pthread_mutex_lock(&lock);
    if (!handle(contextHandle, CONNECTION)) return invalidHandle();
    Msg *m = newMsg(ids[0], ids[1], contentId, body, ids[2], sendToBinding, ids[3], replyToBinding);
    *outMessageHandle = newHandle(MESSAGE, NULL, m);
    return done(status(0, NULL));
}

/* Called as (context, correlationId, smid, contentId, body, sendTo, binding, replyTo, binding, 0, out). */
Status IMessageBox_CreateMessageWithAttachments(int contextHandle, const char *correlationId, const char *smid,
                                                const char *contentId, const char *body, const char *sendTo,
                                                const char *sendToBinding, const char *replyTo,
                                                const char *replyToBinding, int attachmentsSize,
                                                int *outMessageHandle) {
    pthread_mutex_lock(&lock);
    if (!handle(contextHandle, CONNECTION)) return invalidHandle();
    Msg *m = newMsg(correlationId, smid, contentId, body, sendTo, sendToBinding, replyTo, replyToBinding);
    if (!m) return done(status(E_INVALIDARG, "Malformed id"));
    *outMessageHandle = newHandle(MESSAGE, NULL, m);
    return done(status(0, NULL));
}

Status IMessageBox_CreateQueueSession(int contextHandle, const char *queue, int *outSessionHandle) {
    return openQueue(contextHandle, queue, outSessionHandle);
}

Status IMessageBox_CreateQueueAdminSession(int contextHandle, const char *queue, int *outSessionHandle) {
    return openQueue(contextHandle, queue, outSessionHandle);
}

Status IQueueSession_CreateReceiver(int contextHandle, int sessionHandle, int *outReceiverHandle) {
    return openQueueChild(contextHandle, sessionHandle, RECEIVER, outReceiverHandle);
}

Status IQueueSession_CreateSender(int contextHandle, int sessionHandle, int *outSenderHandle) {
    return openQueueChild(contextHandle, sessionHandle, SENDER, outSenderHandle);
}

Status IQueueSession_CreateBrowser(int contextHandle, int sessionHandle, int *outBrowserHandle) {
    return openQueueChild(contextHandle, sessionHandle, BROWSER, outBrowserHandle);
}

Status IQueueAdminSession_PurgeMessages(int contextHandle, int sessionHandle) {
    pthread_mutex_lock(&lock);
    Handle *session = handle(sessionHandle, SESSION);
    if (!handle(contextHandle, CONNECTION) || !session) return invalidHandle();
    struct dirent **entries;
    int n = listQueue(session->queue, &entries);
    for (int i = 0; i < n; i++) {
        char *path = mailboxPath(session->queue, entries[i]->d_name);
        unlink(path);
        free(path);
    }
    if (n >= 0) freeList(entries, n);
    return done(status(0, NULL));
}

/* Called as (context, session, sender, message, priority, timeToLive). */
Status IQueueSender_Send(int contextHandle, int sessionHandle, int senderHandle, int messageHandle,
                         int priority, int timeToLive) {
    pthread_mutex_lock(&lock);
    Handle *sender = handle(senderHandle, SENDER), *message = handle(messageHandle, MESSAGE);
    if (!handle(contextHandle, CONNECTION) || !sender || !message) return invalidHandle();
    message->msg->priority = priority;
    message->msg->timeToLive = timeToLive;
    message->msg->submissionTime = nowNs() / 1000000000LL;
    if (!saveMsg(sender->queue, message->msg)) return done(status(E_FAIL, "Cannot write the message file"));
    return done(status(0, NULL));
}

/* Called as (context, session, receiver, out): the oldest message, left on the queue, or handle 0. */
Status IQueueReceiver_ReceiveNoWait(int contextHandle, int sessionHandle, int receiverHandle, int *outMessage) {
    pthread_mutex_lock(&lock);
    Handle *receiver = handle(receiverHandle, RECEIVER);
    if (!handle(contextHandle, CONNECTION) || !receiver) return invalidHandle();
    *outMessage = receive(receiver->queue, NULL, NULL);
    return done(status(0, NULL));
}

Status IQueueReceiver_GetMessage(int contextHandle, int sessionHandle, int receiverHandle, SGuid messageId,
                                 int *outMessage) {
    char id[37];
    textFromGuid(&messageId, id);
    pthread_mutex_lock(&lock);
    Handle *receiver = handle(receiverHandle, RECEIVER);
    if (!handle(contextHandle, CONNECTION) || !receiver) return invalidHandle();
    *outMessage = receive(receiver->queue, id, NULL);
    return done(status(0, NULL));
}

/* Called as (context, session, browser): the next GetNext starts at the oldest message. */
Status IQueueBrowser_BeginEnumeration(int contextHandle, int sessionHandle, int browserHandle) {
    pthread_mutex_lock(&lock);
    Handle *browser = handle(browserHandle, BROWSER);
    if (!handle(contextHandle, CONNECTION) || !browser) return invalidHandle();
    free(browser->cursor);
    browser->cursor = strdup("");
    return done(status(0, NULL));
}

/* Called as (context, session, browser, out): the message after the last one browsed, left on the
 * queue, or handle 0 at the end. */
Status IQueueBrowser_GetNext(int contextHandle, int sessionHandle, int browserHandle, int *outMessage) {
    pthread_mutex_lock(&lock);
    Handle *browser = handle(browserHandle, BROWSER);
    if (!handle(contextHandle, CONNECTION) || !browser) return invalidHandle();
    if (!browser->cursor) return done(status(E_FAIL, "No enumeration in progress"));
    *outMessage = receive(browser->queue, NULL, &browser->cursor);
    return done(status(0, NULL));
}

/* Removes a received message from its queue and records its delivery; a message never sent is a no-op. */
Status IMessage_Acknowledge(int contextHandle, int messageHandle) {
    Msg *m = lockMessage(contextHandle, messageHandle);
    if (!m) return invalidHandle();
    if (m->path && unlink(m->path) == 0) {
        char *dir = mailboxPath(DELIVERIES, NULL), name[80], text[200];
        mkdir(dir, 0777);
        snprintf(name, sizeof name, "%020lld-%s.dlv", nowNs(), m->id);
        int n = snprintf(text, sizeof text, "messageId=%s\ncorrelationId=%s\nsmid=%s\n\n", m->id, m->correlationId, m->smid);
        writeRecord(dir, name, text, n);
        free(dir);
    }
    return done(status(0, NULL));
}

Status IMessage_GetMessageId(int contextHandle, int messageHandle, SGuid *out) {
    return idOut(contextHandle, messageHandle, offsetof(Msg, id), out);
}

Status IMessage_GetCorrelationId(int contextHandle, int messageHandle, SGuid *out) {
    return idOut(contextHandle, messageHandle, offsetof(Msg, correlationId), out);
}

Status IMessage_GetSmid(int contextHandle, int messageHandle, SGuid *out) {
    return idOut(contextHandle, messageHandle, offsetof(Msg, smid), out);
}

Status IMessage_GetContentId(int contextHandle, int messageHandle, char **out) {
    return textOut(contextHandle, messageHandle, offsetof(Msg, contentId), out);
}

Status IMessage_GetBody(int contextHandle, int messageHandle, char **out) {
    return textOut(contextHandle, messageHandle, offsetof(Msg, body), out);
}

Status IMessage_GetSendTo(int contextHandle, int messageHandle, SGuid *outAddress, char **outBinding) {
    Status s = idOut(contextHandle, messageHandle, offsetof(Msg, sendTo), outAddress);
    return s.code ? s : textOut(contextHandle, messageHandle, offsetof(Msg, sendToBinding), outBinding);
}

Status IMessage_GetReplyTo(int contextHandle, int messageHandle, SGuid *outAddress, char **outBinding) {
    Status s = idOut(contextHandle, messageHandle, offsetof(Msg, replyTo), outAddress);
    return s.code ? s : textOut(contextHandle, messageHandle, offsetof(Msg, replyToBinding), outBinding);
}

Status IMessage_GetExpirationTime(int contextHandle, int messageHandle, long long *outSeconds) {
    Msg *m = lockMessage(contextHandle, messageHandle);
    if (!m) return invalidHandle();
    *outSeconds = m->submissionTime + m->timeToLive;
    return done(status(0, NULL));
}

Status IMessage_GetSubmissionTime(int contextHandle, int messageHandle, long long *outSeconds) {
    Msg *m = lockMessage(contextHandle, messageHandle);
    if (!m) return invalidHandle();
    *outSeconds = m->submissionTime;
    return done(status(0, NULL));
}

/* A NULL-terminated flat array of name, int *type, uri per attachment, alive until the message is closed. */
static void **attachmentArray(Msg *m) {
    if (!m->attachmentArray) {
        m->attachmentArray = calloc(3 * m->attachmentCount + 1, sizeof(void *));
        for (int i = 0; i < m->attachmentCount; i++) {
            m->attachmentArray[3 * i] = m->attachmentNames[i];
            m->attachmentArray[3 * i + 1] = &m->attachmentTypes[i];
            m->attachmentArray[3 * i + 2] = m->attachmentUris[i];
        }
    }
    return m->attachmentArray;
}

Status IMessage_GetFileAttachments(int contextHandle, int messageHandle, void ***outAttachments, int *outSize) {
    Msg *m = lockMessage(contextHandle, messageHandle);
    if (!m) return invalidHandle();
    *outSize = m->attachmentCount;
    *outAttachments = m->attachmentCount ? attachmentArray(m) : NULL;
    return done(status(0, NULL));
}

Status IMessage_GetFileAttachment(int contextHandle, int messageHandle, const char *name, void ***outAttachment) {
    Msg *m = lockMessage(contextHandle, messageHandle);
    if (!m) return invalidHandle();
    *outAttachment = NULL;
    for (int i = 0; i < m->attachmentCount; i++) {
        if (!strcmp(m->attachmentNames[i], name)) *outAttachment = attachmentArray(m) + 3 * i;
    }
    return done(status(0, NULL));
}
