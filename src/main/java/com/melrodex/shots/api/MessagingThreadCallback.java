/*
 * Stores the reply to a single-thread request and reports it on the event bus. A successful reply
 * with a conversation has its buddies, keyboards, messages and posts saved. ThreadLoadedListener
 * then posts the update events once saveSingleThread finishes. A successful reply without a
 * conversation, or a Retrofit failure, posts MessagesUpdatedEvent with false for the requested
 * thread and recipient.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.PostDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.apiModels.ConversationItem;
import com.melrodex.shots.apiModels.MessagingThreadResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.event.MessagesUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class MessagingThreadCallback extends ShotsApiCallback {
    final MessagingApi messagingApi;
    /**
     * Read by ThreadLoadedListener when it builds its MessagesUpdatedEvent; 0 when the thread was
     * requested by id.
     */
    final long recipientId;
    /**
     * Thread id the request used, 0 for lookups by recipient; only the failure events use it,
     * because the success path resolves its own id.
     */
    private long threadId;
    private Long lastId;

    MessagingThreadCallback(MessagingApi messagingApi, long recipientId, Long lastId, long threadId) {
        this.messagingApi = messagingApi;
        this.recipientId = recipientId;
        this.lastId = lastId;
        this.threadId = threadId;
    }

    @Override
    public final void handleResponse(ShotsServerResponse baseResponse, Response response) {
        super.handleResponse((MessagingThreadResponse) baseResponse, response);
        if (baseResponse.isSuccess()) {
            ConversationItem thread = ((MessagingThreadResponse) baseResponse).conversation;

            if (thread != null) {
                ArrayList<BuddyDb> threadBuddies = thread.getBuddyDbs();
                if (threadBuddies != null && !threadBuddies.isEmpty()) {
                    //save buddies
                    messagingApi.buddyRepo.saveBuddies(threadBuddies);
                }
                ThreadDb threadDb = thread.getThreadDb();
                List<MessageDb> messageDbs = thread.getMessageDbs();
                ArrayList<PostDb> postDbs = thread.getPostDbs();

                // This local shadows the field, so the id saved and reported below comes from the
                // reply, not from the request.
                long threadId = 0;
                if (threadDb != null) {
                    threadId = threadDb.getId();
                }
                // without a thread id, take it from the first message
                if (threadId <= 0 && messageDbs != null && !messageDbs.isEmpty()) {
                    // For example, no thread object and a first message with thread id 42 gives
                    // 42; with no thread object and no messages it stays 0, and
                    // ThreadLoadedListener then posts nothing.
                    threadId = messageDbs.get(0).getThreadId();
                }

                // Keyboards are stored under the resolved thread id and the recipient from the
                // request.
                if (((MessagingThreadResponse) baseResponse).keyboard != null) {
                    messagingApi.messageRepo.saveKeyboards(threadId, recipientId,
                            ((MessagingThreadResponse) baseResponse).keyboard);
                }
                // Decides whether the save treats these messages as the newest page; the last id
                // of 0 from loadThreadAndMarkRead counts as first.
                boolean firstPage = (lastId == null || lastId <= 0L);
                messagingApi.messageRepo.saveSingleThread(threadDb, messageDbs, postDbs, firstPage,
                        lastId, new ThreadLoadedListener(this, threadId));
            } else {
                de.greenrobot.event.EventBus.getDefault().post(new MessagesUpdatedEvent(threadId, recipientId, false));
            }
        }
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((MessagingThreadResponse) o, response);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        de.greenrobot.event.EventBus.getDefault().post(new MessagesUpdatedEvent(threadId, recipientId, false));
    }
}
