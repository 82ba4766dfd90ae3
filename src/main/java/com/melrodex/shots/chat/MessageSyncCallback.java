/*
 * Completion callback for message repository updates: when the repository reports that the update
 * was not handled, it asks for a refresh of the thread, and in every case it then posts a
 * MessagesUpdatedEvent for the thread and sender.
 */
package com.melrodex.shots.chat;

import com.melrodex.shots.data.ResultCallback;
import com.melrodex.shots.event.MessagesUpdatedEvent;

public final class MessageSyncCallback implements ResultCallback {
    private SocketService service;
    private long threadId;
    private long senderId;

    public MessageSyncCallback(SocketService service, long id, long senderId) {
        this.service = service;
        this.threadId = id;
        this.senderId = senderId;
    }

    @Override
    public final void onResult(boolean wasHandled) {
        if (!wasHandled) {
            service.messageRepo.requestThreadRefresh(threadId);
        }

        service.eventBus.post(new MessagesUpdatedEvent(threadId, senderId,
                true));
    }
}
