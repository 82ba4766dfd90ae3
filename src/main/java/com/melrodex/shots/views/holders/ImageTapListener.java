/*
 * Click listener that removes the downloader callback registered under the holder's media URL,
 * then shows the download action again.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ImageTapListener implements View.OnClickListener {

    private ImageMessageViewHolder holder;

    ImageTapListener(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.downloader.removeCallback(holder.mediaUrl);
        holder.showImageDownloadAction();
    }
}
