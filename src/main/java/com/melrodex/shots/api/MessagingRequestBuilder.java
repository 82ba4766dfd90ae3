/*
 * Builds intents for MessagingService_. Each method sets one action name plus the extras that
 * action carries, and returns the builder so calls can be chained before the intent is started.
 * The action strings and the extra keys ("thread_id", "message_id", "lastId", "participantId",
 * "id") are the only link to the service's handlers. If one builder gets several calls, the last
 * action wins, while the extras from earlier calls stay in the intent.
 */
package com.melrodex.shots.api;

import android.content.Context;

import java.io.Serializable;

public final class MessagingRequestBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<MessagingRequestBuilder> {
    public MessagingRequestBuilder(Context context) {
        super(context, MessagingService_.class);
    }

    public final MessagingRequestBuilder deleteMessageByRestId(long j, long j2) {
        action("deleteMessageByRestId");
        extra("thread_id", j);
        extra("message_id", j2);
        return this;
    }

    public final MessagingRequestBuilder unarchiveThread(long j) {
        action("unarchiveThread");
        extra("thread_id", j);
        return this;
    }

    public final MessagingRequestBuilder loadArchivedThreads(Long l) {
        action("loadArchivedThreads");
        // lastId is a boxed Long and may be null. It goes through the Serializable overload of
        // extra, hence the Serializable import.
        extra("lastId", l);
        return this;
    }

    public final MessagingRequestBuilder loadThreads(Long l) {
        action("loadThreads");
        extra("lastId", l);
        return this;
    }

    public final MessagingRequestBuilder loadConversationByParticipantId(long j, Long l) {
        action("loadConversationByParticipantId");
        extra("participantId", j);
        extra("lastId", l);
        return this;
    }

    public final MessagingRequestBuilder sendMediaMessage(long j) {
        action("sendMediaMessage");
        extra("id", j);
        return this;
    }

    public final MessagingRequestBuilder deleteThread(long j) {
        action("deleteThread");
        extra("thread_id", j);
        return this;
    }

    public final MessagingRequestBuilder archiveThread(long j) {
        action("archiveThread");
        extra("thread_id", j);
        return this;
    }

    public final MessagingRequestBuilder loadConversationByThreadId(long j, Long l) {
        action("loadConversationByThreadId");
        extra("thread_id", j);
        extra("lastId", l);
        return this;
    }

    /**
     * Unlike loadConversationByThreadId, this action sends no lastId extra.
     */
    public final MessagingRequestBuilder loadConversationByThreadIdIgnoreThreadRead(long j) {
        action("loadConversationByThreadIdIgnoreThreadRead");
        extra("thread_id", j);
        return this;
    }
}
