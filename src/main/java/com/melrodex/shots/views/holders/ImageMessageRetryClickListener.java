/*
 * Restarts the video download of the holder, reached through the download runnable that installed
 * this listener.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ImageMessageRetryClickListener implements View.OnClickListener {
    private ImageMessageDownloadRunnable task;

    ImageMessageRetryClickListener(ImageMessageDownloadRunnable task) {
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        task.holder.startVideoDownload();
    }
}
