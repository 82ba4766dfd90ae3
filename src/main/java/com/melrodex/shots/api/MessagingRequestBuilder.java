package com.melrodex.shots.api;

import android.content.Context;

import java.io.Serializable;

/**
 * Each method names its action with the method's own name, then adds keyed extras. The key strings
 * differ per action (thread_id, message_id, lastId, participantId, id) and are not
 * interchangeable.
 */
public final class MessagingRequestBuilder extends org.androidannotations.a.a.e<MessagingRequestBuilder> {
    public MessagingRequestBuilder(Context context) {
        super(context, MessagingService_.class);
    }

    public final MessagingRequestBuilder deleteMessageByRestId(long j, long j2) {
        d("deleteMessageByRestId");
        b("thread_id", j);
        b("message_id", j2);
        return this;
    }

    public final MessagingRequestBuilder unarchiveThread(long j) {
        d("unarchiveThread");
        b("thread_id", j);
        return this;
    }

    /**
     * lastId may be null and is passed on as given.
     */
    public final MessagingRequestBuilder loadArchivedThreads(Long l) {
        d("loadArchivedThreads");
        a("lastId", l);
        return this;
    }

    public final MessagingRequestBuilder loadThreads(Long l) {
        d("loadThreads");
        a("lastId", l);
        return this;
    }

    public final MessagingRequestBuilder loadConversationByParticipantId(long j, Long l) {
        d("loadConversationByParticipantId");
        b("participantId", j);
        a("lastId", (Serializable) null);
        return this;
    }

    public final MessagingRequestBuilder sendMediaMessage(long j) {
        d("sendMediaMessage");
        b("id", j);
        return this;
    }

    public final MessagingRequestBuilder deleteThread(long j) {
        d("deleteThread");
        b("thread_id", j);
        return this;
    }

    public final MessagingRequestBuilder archiveThread(long j) {
        d("archiveThread");
        b("thread_id", j);
        return this;
    }

    public final MessagingRequestBuilder loadConversationByThreadId(long j, Long l) {
        d("loadConversationByThreadId");
        b("thread_id", j);
        a("lastId", l);
        return this;
    }

    /**
     * Unlike loadConversationByThreadId, this sends no lastId extra.
     */
    public final MessagingRequestBuilder loadConversationByThreadIdIgnoreThreadRead(long j) {
        d("loadConversationByThreadIdIgnoreThreadRead");
        b("thread_id", j);
        return this;
    }
}
