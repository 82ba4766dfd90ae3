package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.model.UploadFile;

final class UploadCardPreviewListener implements View.OnClickListener {
    private UploadCardViewHolder holder;
    private UploadFile item;

    UploadCardPreviewListener(UploadCardViewHolder holder, UploadFile item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Same action as the open listener: both pause the item through uploadStore.
        holder.uploadStore.pauseUpload(item);
    }
}
