/*
 * Forwards video download callbacks to the holder. A ready file switches it to the ready state,
 * and a finish restores the download action.
 */
package com.melrodex.shots.views.holders;

import java.io.FileInputStream;

import com.melrodex.shots.VideoLoadCallback;

final class ImageMessageCallbackListener implements VideoLoadCallback {
    private ImageMessageViewHolder holder;

    ImageMessageCallbackListener(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFileReady(String path, FileInputStream stream) {
        holder.showVideoReady();
    }

    @Override
    public final void onFinished() {
        holder.showVideoDownloadAction();
    }
}
