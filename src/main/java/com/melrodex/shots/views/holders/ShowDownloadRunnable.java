/*
 * Runnable that sets up an ImageMessageViewHolder to offer a download: the progress circle shows
 * at zero, and the action button shows the download icon and starts the download when tapped,
 * before the cached image is loaded.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.shots.android.R;

final class ShowDownloadRunnable implements Runnable {

    final ImageMessageViewHolder holder;

    ShowDownloadRunnable(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.downloadProgress.setVisibility(View.VISIBLE);
        holder.downloadProgress.setBackgroundResource(R.drawable.chat_file_circle_full);
        // The holder's progress field is reset before it is pushed to the view, so the field and
        // the circle agree.
        holder.progress = 0.0F;
        holder.downloadProgress.setProgress(holder.progress);
        holder.downloadActionButton.setVisibility(View.VISIBLE);
        holder.downloadActionButton.setImageResource(R.drawable.chat_btn_download);
        holder.downloadActionButton.setOnClickListener(new DownloadClickListener(this));
        // The image stops reacting to taps; only the action button does.
        holder.mediaImageView.setOnClickListener(null);
        holder.loadCachedImage();
    }
}
