/*
 * Result callback given to the message repository when a sent message is saved. Whatever boolean
 * it receives, it posts a MessagesUpdatedEvent with the thread and message ids held by its
 * SendMessageCallback.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.data.ResultCallback;
import com.melrodex.shots.event.MessagesUpdatedEvent;

final class MessagesUpdatedNotifier implements ResultCallback {
    private SendMessageCallback sendCallback;

    MessagesUpdatedNotifier(SendMessageCallback sendMessageCallback) {
        this.sendCallback = sendMessageCallback;
    }

    @Override // com.melrodex.shots.data.ResultCallback
    public final void onResult(boolean z) {
        de.greenrobot.event.EventBus.getDefault().post(new MessagesUpdatedEvent(this.sendCallback.threadId, this.sendCallback.messageId));
    }
}
