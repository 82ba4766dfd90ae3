/*
 * Completion listener for saveThreads that posts ThreadsUpdatedEvent(true) on every call, whatever
 * the success flag says.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.data.ResultCallback;
import com.melrodex.shots.event.ThreadsUpdatedEvent;

final class ThreadsReloadListener implements ResultCallback {
    private MessagingApi messagingApi;

    ThreadsReloadListener(MessagingApi messagingApi) {
        this.messagingApi = messagingApi;
    }

    @Override
    public final void onResult(boolean success) {
        de.greenrobot.event.EventBus.getDefault().post(new ThreadsUpdatedEvent(true));
    }
}
