/*
 * Adapts the boolean result of an archive into the listener's success or failure call; of the
 * constructor arguments, only the listener is kept.
 */
package com.melrodex.shots.common.utils;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.data.ResultCallback;

/**
 * Passes the result of a thread archive to the listener given to ThreadOptionHandler.handleAction.
 */
final class ArchiveCallback implements ResultCallback {
    private ThreadActionListener listener;

    ArchiveCallback(ThreadOptionHandler handler, ThreadActionListener listener, ThreadDb thread) {
        this.listener = listener;
    }

    @Override
    public final void onResult(boolean result) {
        // Each result makes exactly one listener call.
        if (result) {
            listener.onActionSucceeded();
        } else {
            listener.onActionFailed();
        }
    }
}
