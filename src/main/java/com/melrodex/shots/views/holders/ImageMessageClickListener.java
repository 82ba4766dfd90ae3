package com.melrodex.shots.views.holders;

import android.view.View;

final class ImageMessageClickListener implements View.OnClickListener {
    private ImageMessageViewHolder holder;

    ImageMessageClickListener(ImageMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Stops listening to the running download first, then brings back the download button.
        holder.downloader.removeCallback(holder.mediaUrl);
        holder.showVideoDownloadAction();
    }
}
