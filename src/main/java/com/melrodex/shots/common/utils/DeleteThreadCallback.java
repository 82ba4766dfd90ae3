/*
 * Turns the boolean outcome of deleting a thread into a single success or failure call on the
 * stored listener; the handler and thread arguments are not stored.
 */
package com.melrodex.shots.common.utils;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.data.ResultCallback;

/**
 * Passes the result of a thread delete to the listener given to ThreadOptionHandler.handleAction.
 */
final class DeleteThreadCallback implements ResultCallback {
    private ThreadActionListener listener;

    DeleteThreadCallback(ThreadOptionHandler handler, ThreadActionListener listener, ThreadDb thread) {
        // Stored unchecked, so a null listener fails only when the result arrives.
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            listener.onActionSucceeded();
        } else {
            listener.onActionFailed();
        }
    }
}
