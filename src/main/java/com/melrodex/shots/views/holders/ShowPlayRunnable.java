/*
 * Runnable that sets up an ImageMessageViewHolder to offer playback: the progress circle shows at
 * zero, and the action button shows the play icon and opens the video when tapped. Unlike
 * ShowDownloadRunnable, it hides the size label and loads no image.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.shots.android.R;

final class ShowPlayRunnable implements Runnable {

    final ImageMessageViewHolder holder;

    ShowPlayRunnable(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.downloadProgress.setVisibility(View.VISIBLE);
        holder.downloadProgress.setBackgroundResource(R.drawable.chat_file_circle_full);
        holder.progress = 0.0F;
        holder.downloadProgress.setProgress(holder.progress);
        holder.downloadActionButton.setVisibility(View.VISIBLE);
        holder.downloadActionButton.setImageResource(R.drawable.chat_btn_play);
        holder.downloadActionButton.setOnClickListener(new PlayClickListener(this));
        holder.downloadFileSize.setVisibility(View.GONE);
        // The image's listener is cleared, so only the play button responds.
        holder.mediaImageView.setOnClickListener(null);
    }
}
