/*
 * Stand-in for the native comm-service eventing library (libDmiCommEventingNativeCliShim.so), not
 * the real one: the real library cannot be had here. It serves the exports that
 * CommEventingNativeImpl calls through JNA. A background thread watches the deliveries that the
 * message-box stand-in records in the mailbox (CAF_MAILBOX_DIR/.deliveries, by any process) and
 * calls each subscriber of the comm-service event once for every delivery recorded after it
 * subscribed: event code 1 (delivered), the message's id, correlation id and smid, the time.
 */
#include "mailbox.h"

#define EVENT_NAME_COMM_SERVICE "com.vmware.commonagent.comm.eventing.event.commservice"

typedef void (*Callback)(int eventHandle);

typedef struct {
    int open;
    Callback callback;
    long long subscribedNs; /* 0 until subscribed to the comm-service event */
} Subscriber;

typedef struct {
    SGuid id, messageId, correlationId, smid;
    long long timeSeconds;
    int eventCode, errorCode;
} Event;

typedef struct { SGuid *id; const char **name, **source, **description; } SBaseEventInfo;

typedef struct {
    int *eventCode;
    SGuid *messageId, *correlationId, *smid;
    long long *eventTimeSeconds;
    int *errorCode;
    const char **errorMessage;
} SCommServiceEventInfo;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_t watcher;
static int running = 0;
static char lastSeen[256] = "";
static Subscriber *subscribers = NULL;
static int subscriberCount = 0;
static Event **events = NULL;
static int eventCount = 0;

static Status done(Status s) {
    pthread_mutex_unlock(&lock);
    return s;
}

static Subscriber *subscriber(int h) {
    return (h > 0 && h <= subscriberCount && subscribers[h - 1].open) ? &subscribers[h - 1] : NULL;
}

static Event *event(int h) {
    return (h > 0 && h <= eventCount) ? events[h - 1] : NULL;
}

/* Turns a delivery record into one event for the subscriber; 0 when the record is unreadable. */
static int newEvent(const char *path, long long recordNs) {
    char *record = loadFile(path, NULL);
    if (!record) return 0;
    char *ids[] = { recordValue(record, "messageId"), recordValue(record, "correlationId"), recordValue(record, "smid") };
    Event *e = calloc(1, sizeof(Event));
    char eventId[37];
    randomUuid(eventId);
    guidFromText(eventId, &e->id);
    int ok = ids[0] && ids[1] && ids[2] && guidFromText(ids[0], &e->messageId)
             && guidFromText(ids[1], &e->correlationId) && guidFromText(ids[2], &e->smid);
    e->eventCode = 1;
    e->timeSeconds = recordNs / 1000000000LL;
    for (int i = 0; i < 3; i++) free(ids[i]);
    free(record);
    if (!ok) {
        free(e);
        return 0;
    }
    events = realloc(events, (eventCount + 1) * sizeof(Event *));
    events[eventCount] = e;
    return ++eventCount;
}

static void *watch(void *unused) {
    char *dir = mailboxPath(DELIVERIES, NULL);
    for (;;) {
        int *pending = NULL, pendingCount = 0;
        pthread_mutex_lock(&lock);
        if (!running) {
            pthread_mutex_unlock(&lock);
            break;
        }
        struct dirent **entries;
        int n = scandir(dir, &entries, visibleEntry, alphasort);
        for (int i = 0; i < n; i++) {
            const char *name = entries[i]->d_name;
            if (strcmp(name, lastSeen) > 0) {
                snprintf(lastSeen, sizeof lastSeen, "%s", name);
                long long recordNs = atoll(name);
                char *path = mailboxPath(DELIVERIES, name);
                for (int s = 1; s <= subscriberCount; s++) {
                    Subscriber *sub = subscriber(s);
                    int h = (sub && sub->subscribedNs && sub->subscribedNs <= recordNs) ? newEvent(path, recordNs) : 0;
                    if (h) {
                        pending = realloc(pending, (pendingCount + 2) * sizeof(int));
                        pending[pendingCount++] = s;
                        pending[pendingCount++] = h;
                    }
                }
                free(path);
            }
            free(entries[i]);
        }
        if (n >= 0) free(entries);
        pthread_mutex_unlock(&lock);
        /* Callbacks run unlocked, since they call back into this library. */
        for (int i = 0; i < pendingCount; i += 2) {
            pthread_mutex_lock(&lock);
            Subscriber *sub = running ? subscriber(pending[i]) : NULL;
            Callback callback = sub ? sub->callback : NULL;
            pthread_mutex_unlock(&lock);
            if (callback) callback(pending[i + 1]);
        }
        free(pending);
        usleep(100000);
    }
    free(dir);
    return NULL;
}

Status Init(void) {
    char *dir = mailboxPath(DELIVERIES, NULL);
    if (!dir) return status(E_FAIL, "CAF_MAILBOX_DIR is not set");
    char *root = mailboxPath(NULL, NULL);
    mkdir(root, 0777);
    mkdir(dir, 0777);
    free(root);
    free(dir);
    pthread_mutex_lock(&lock);
    if (!running) {
        running = 1;
        lastSeen[0] = '\0';
        if (pthread_create(&watcher, NULL, watch, NULL) != 0) {
            running = 0;
            return done(status(E_FAIL, "Cannot start the event thread"));
        }
    }
    return done(status(0, NULL));
}

/* Stops the event thread and closes every subscriber: no callback comes after Term. */
Status Term(void) {
    pthread_mutex_lock(&lock);
    int wasRunning = running;
    running = 0;
    pthread_mutex_unlock(&lock);
    if (wasRunning) pthread_join(watcher, NULL);
    pthread_mutex_lock(&lock);
    for (int s = 0; s < subscriberCount; s++) subscribers[s].open = 0;
    return done(status(0, NULL));
}

Status CreateSubscriber(const char *subscriberName, Callback callback, int *outSubscriber) {
    pthread_mutex_lock(&lock);
    subscribers = realloc(subscribers, (subscriberCount + 1) * sizeof(Subscriber));
    subscribers[subscriberCount].open = 1;
    subscribers[subscriberCount].callback = callback;
    subscribers[subscriberCount].subscribedNs = 0;
    *outSubscriber = ++subscriberCount;
    return done(status(0, NULL));
}

Status CloseSubscriber(int subscriberHandle) {
    pthread_mutex_lock(&lock);
    Subscriber *sub = subscriber(subscriberHandle);
    if (!sub) return done(status(E_HANDLE, "Invalid subscriber handle"));
    sub->open = 0;
    return done(status(0, NULL));
}

/* Only the comm-service event is ever raised; other names are accepted and never delivered. */
Status IEventing_Subscribe(int subscriberHandle, const char *eventName) {
    pthread_mutex_lock(&lock);
    Subscriber *sub = subscriber(subscriberHandle);
    if (!sub) return done(status(E_HANDLE, "Invalid subscriber handle"));
    if (eventName && !strcmp(eventName, EVENT_NAME_COMM_SERVICE) && !sub->subscribedNs) sub->subscribedNs = nowNs();
    return done(status(0, NULL));
}

Status IEvent_GetBaseEventInfo(int eventHandle, SBaseEventInfo *info) {
    pthread_mutex_lock(&lock);
    Event *e = event(eventHandle);
    if (!e) return done(status(E_HANDLE, "Invalid event handle"));
    *info->id = e->id;
    *info->name = EVENT_NAME_COMM_SERVICE;
    *info->source = "CommMsgBox";
    *info->description = "Message delivered";
    return done(status(0, NULL));
}

Status IEvent_GetCommServiceEventInfo(int eventHandle, SCommServiceEventInfo *info) {
    pthread_mutex_lock(&lock);
    Event *e = event(eventHandle);
    if (!e) return done(status(E_HANDLE, "Invalid event handle"));
    *info->eventCode = e->eventCode;
    *info->messageId = e->messageId;
    *info->correlationId = e->correlationId;
    *info->smid = e->smid;
    *info->eventTimeSeconds = e->timeSeconds;
    *info->errorCode = e->errorCode;
    *info->errorMessage = "";
    return done(status(0, NULL));
}

Status IEvent_Acknowledge(int eventHandle) {
    pthread_mutex_lock(&lock);
    Event *e = event(eventHandle);
    if (!e) return done(status(E_HANDLE, "Invalid event handle"));
    free(e);
    events[eventHandle - 1] = NULL;
    return done(status(0, NULL));
}
