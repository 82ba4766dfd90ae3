/*
 * Resets an image message to its not-downloaded state. The progress ring is reset to zero on a
 * full background, the download button is shown, media taps are disabled, and the file size is
 * shown.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.shots.android.R;

final class ImageMessageDownloadRunnable implements Runnable {
    final ImageMessageViewHolder holder;

    ImageMessageDownloadRunnable(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.downloadProgress.setVisibility(View.VISIBLE);
        holder.downloadProgress.setBackgroundResource(R.drawable.chat_file_circle_full);
        // The holder's progress is zeroed before it is pushed to the view, so later updates start
        // from zero.
        holder.progress = 0.0F;
        holder.downloadProgress.setProgress(holder.progress);
        holder.downloadActionButton.setVisibility(View.VISIBLE);
        holder.downloadActionButton.setImageResource(R.drawable.chat_btn_download);
        // The retry listener gets this runnable and reaches the holder through it.
        holder.downloadActionButton.setOnClickListener((new ImageMessageRetryClickListener(this)));
        holder.mediaImageView.setOnClickListener(null);
        ImageMessageViewHolder.showFileSize(holder);
    }
}
