/*
 * Completion listener for saveSingleThread that posts MessagesUpdatedEvent for the resolved thread
 * and the callback's recipient, then ThreadsUpdatedEvent(true). Both posts happen whatever the
 * success flag says, but only when the thread id is above zero.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.data.ResultCallback;
import com.melrodex.shots.event.MessagesUpdatedEvent;
import com.melrodex.shots.event.ThreadsUpdatedEvent;

final class ThreadLoadedListener implements ResultCallback {
    private MessagingThreadCallback callback;
    private long threadId;

    ThreadLoadedListener(MessagingThreadCallback callback, long threadId) {
        this.callback = callback;
        this.threadId = threadId;
    }

    @Override
    public final void onResult(boolean success) {
        if (threadId > 0) {
            MessagesUpdatedEvent event = new MessagesUpdatedEvent(threadId, callback.recipientId);
            de.greenrobot.event.EventBus.getDefault().post(event);
            de.greenrobot.event.EventBus.getDefault().post(new ThreadsUpdatedEvent(true));
        }
    }
}
