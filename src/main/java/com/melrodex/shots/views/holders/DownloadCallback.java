/*
 * Connects file-load events to an ImageMessageViewHolder: a ready file switches the holder to its
 * ready display, and the end of loading shows the download action again.
 */
package com.melrodex.shots.views.holders;

import java.io.FileInputStream;

import com.melrodex.shots.VideoLoadCallback;

final class DownloadCallback implements VideoLoadCallback {

    private ImageMessageViewHolder holder;

    DownloadCallback(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFileReady(String fileName, FileInputStream stream) {
        // The file name and stream are not read here.
        holder.showImageReady();
    }

    @Override
    public final void onFinished() {
        holder.showImageDownloadAction();
    }
}
