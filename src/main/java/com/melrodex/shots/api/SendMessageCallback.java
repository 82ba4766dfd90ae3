/*
 * Completes a message send. The server's copy of the message is paired with the local one and
 * saved together with the thread update, and MessagesUpdatedNotifier then posts a
 * MessagesUpdatedEvent. On transport failure the local message is flagged through flagMessage. In
 * both cases resetState clears the MessagingApi's text and sets the shared pendingRequests counter
 * to -1.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.apiModels.MessageItem;
import com.melrodex.shots.apiModels.MessagingItemResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.data.LocalMessageInfoRepository;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class SendMessageCallback extends ShotsApiCallback {
    private MessagingApi dataManager;
    private long localId;
    /**
     * Package-visible so that MessagesUpdatedNotifier can read threadId and messageId for its
     * event.
     */
    final long messageId;
    final long threadId;

    SendMessageCallback(MessagingApi dataManager, long j, long j2, long j3) {
        this.dataManager = dataManager;
        this.localId = j;
        this.threadId = j2;
        this.messageId = j3;
    }

    @Override
    public final void handleResponse(ShotsServerResponse shotsServerResponse, Response response) {
        handleResponse((MessagingItemResponse) shotsServerResponse, response);
    }

    @Override
    public final void success(Object obj, Response response) {
        handleResponse((MessagingItemResponse) obj, response);
    }

    /**
     * Both entry points land here, so the base handleResponse handling always runs before anything is
     * saved.
     */
    private void handleResponse(MessagingItemResponse messagingItemResponse, Response response) {
        super.handleResponse(messagingItemResponse, response);
        MessageItem messageItem = messagingItemResponse.message_item;
        // A reply without message_item, or one whose getMessageDb returns null, saves nothing but
        // still reaches resetState.
        if (messageItem != null) {
            MessageDb messageDb = messageItem.getMessageDb();
            if (messageDb != null) {
                // localId picks the pending local row. If it is found, its media URLs are saved
                // under the server's message id, and the server copy is marked as sent and not
                // new. If it is missing, the pair save still runs with a null local message.
                MessageDb messageById = this.dataManager.messageRepo.getMessage(this.localId);
                if (messageById != null) {
                    LocalMessageInfoRepository.getInstance(this.dataManager).saveInfo(messageDb.getMessageId().longValue(), messageById.getMediaUrl(), messageById.getMediaPreviewUrl());
                    messageDb.setNewMessage(false);
                    messageDb.setSent(true);
                }
                this.dataManager.messageRepo.saveMessagePairAndUpdateThread(messageById, messageDb, messageItem.thread_updated, 0, true, new MessagesUpdatedNotifier(this));
            }
        }
        resetState();
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        this.dataManager.flagMessage(this.localId);
        resetState();
    }

    private void resetState() {
        this.dataManager.textOf("");
        // -1 lies below every valid progress value, so the next upload's first report of 0 or more
        // passes the forward-only check in UploadProgressReporter2.
        MessagingApi.pendingRequests.set(-1);
    }
}
