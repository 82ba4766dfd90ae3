/*
 * Binds the messaging service's dependencies when it is created, then turns each incoming intent
 * into at most one call on the MessagingApi superclass. The call is chosen by the intent's action
 * string and fed from its extras. onCreate fills the inherited fields from getInstance lookups
 * before super.onCreate runs, so the superclass starts with them set. Thread-list responses are
 * not handled on the calling thread. handleThreadList queues a MessageSaveTask on
 * BackgroundExecutor, and that task comes back through access$2900 and saveThreadList to reach the
 * superclass handling.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.apiModels.MessagingListResponse;

public final class MessagingService_
    extends MessagingApi
{
    /**
     * Wraps the given context in a new MessagingRequestBuilder on each call; no builder is shared
     * between callers.
     */
    public static MessagingRequestBuilder create(Context context) {
        return new MessagingRequestBuilder(context);
    }

    @Override
    public final void onCreate() {
        // Every field is assigned before super.onCreate on the last line, so the superclass's
        // onCreate sees them set rather than null.
        connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
        com.melrodex.shots.util.SharedLangUtils.getInstance(this);
        appData = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        session = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        com.melrodex.shots.data.AdSchedulePreferencesProvider.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        buddyRepo = com.melrodex.shots.data.BuddyRepositoryImpl.getInstance(this);
        messageRepo = com.melrodex.shots.data.AppDataStore.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // The superclass handles the intent first; the dispatch below runs only after it returns.
        super.onHandleIntent(intent);
        // A null or unknown action matches no branch, because each test calls equals on the
        // constant, so such an intent is dropped without error.
        String action = intent.getAction();
        Bundle extras;
        // Each branch that reads extras also requires getExtras() to be non-null; without extras
        // the intent falls through every test and does nothing. Missing long keys read as 0, so a
        // bundle holding only thread_id 7 deletes message 0 of thread 7.
        if (("deleteMessageByRestId".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            super.deleteMessage2(extras.getLong("thread_id"), extras.getLong("message_id"));
        } else
        if (("unarchiveThread".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            super.unarchiveThread(extras.getLong("thread_id"));
        } else
        if (("loadArchivedThreads".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            // lastId is read through getSerializable as a nullable Long, so an absent key passes
            // null, unlike the getLong reads, which give 0.
            super.loadArchivedThreads((Long)extras.getSerializable("lastId"));
        } else
        if (("loadThreads".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            super.loadThreads((Long)extras.getSerializable("lastId"));
        } else
        if (("send".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            super.sendMessage2(extras.getLong("message_id"));
        } else
        if (("loadConversationByParticipantId".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            // Takes a participant id, which is 0 if absent, and an optional lastId that may be
            // null.
            super.loadThreadByRecipient(extras.getLong("participantId"), (Long)extras.getSerializable("lastId"));
        } else
        if (("sendMediaMessage".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            super.sendMediaMessage2(extras.getLong("id"));
        } else
        if ("loadMutualFriends".equals(action))
        {
            super.loadMutualFriends();
        } else
        {
            // The remaining actions use early returns instead of else-if; the effect is the same,
            // with one superclass call at most per intent.
            if (("deleteThread".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.deleteThread(extras.getLong("thread_id"));
                return;
            }
            if (("archiveThread".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.archiveThread2(extras.getLong("thread_id"));
                return;
            }
            if (("loadConversationByThreadId".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.loadThreadById(extras.getLong("thread_id"), (Long)extras.getSerializable("lastId"));
                return;
            }
            if (("loadConversationByThreadIdIgnoreThreadRead".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.loadThreadAndMarkRead(extras.getLong("thread_id"));
                return;
            }
            if (("readThread".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.markThreadRead(extras.getLong("thread_id"));
                return;
            }
            if ("getArchivedThreads".equals(action))
            {
                super.refreshArchivedThreads();
                return;
            }
        }
    }

    // Hands the superclass handling to a background task
    @Override
    public final void handleThreadList(MessagingListResponse messagingListResponse, Long lastId, boolean archived) {
        // The method returns as soon as the task is queued, so the superclass handling of the
        // response happens later and off this thread. The empty strings and 0 go to the
        // MessageSaveTask constructor exactly as passed.
        org.androidannotations.api.BackgroundExecutor.execute(new MessageSaveTask(this, "", 0, "", messagingListResponse, lastId, archived));
    }

    /**
     * Runs the superclass handling; MessageSaveTask calls it on the background thread.
     */
    static void access$2900(MessagingService_ service, MessagingListResponse response, Long lastId, boolean archived) {
        service.saveThreadList(response, lastId, archived);
    }

    /**
     * A static method cannot use super, so access$2900 reaches the superclass handleThreadList
     * through this private instance method. Calling this.handleThreadList instead would hit the
     * override above and queue yet another task.
     */
    private void saveThreadList(MessagingListResponse response, Long lastId, boolean archived) {
        super.handleThreadList(response, lastId, archived);
    }
}
