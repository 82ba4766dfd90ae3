/*
 * Relays the boolean outcome of unarchiving a thread to the stored listener as one success or
 * failure call; the handler and thread are not kept.
 */
package com.melrodex.shots.common.utils;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.data.ResultCallback;

/**
 * Passes the result of a thread unarchive to the listener given to ThreadOptionHandler.handleAction.
 */
final class UnarchiveCallback implements ResultCallback {
    private ThreadActionListener listener;

    UnarchiveCallback(ThreadOptionHandler handler, ThreadActionListener listener, ThreadDb thread) {
        // Stored unchecked, so a null listener fails only once a result comes in.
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
