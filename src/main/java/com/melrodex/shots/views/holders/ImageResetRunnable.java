/*
 * Runnable that clears an ImageMessageViewHolder's download controls: it zeroes progress, hides
 * the indicator, action button and size label, makes a tap on the image open it, then loads the
 * preview.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ImageResetRunnable implements Runnable {

    final ImageMessageViewHolder holder;

    ImageResetRunnable(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.progress = 0.0F;
        holder.downloadProgress.setVisibility(View.GONE);
        holder.downloadActionButton.setVisibility(View.GONE);
        holder.downloadFileSize.setVisibility(View.GONE);
        holder.mediaImageView.setOnClickListener(new ImageOpenClickListener(this));
        holder.loadPreview();
    }
}
