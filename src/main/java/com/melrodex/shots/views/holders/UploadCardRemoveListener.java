/*
 * Cancels the bound file's upload on click through the holder's upload store, the same call the
 * delete and confirm listeners make.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadItem;

final class UploadCardRemoveListener implements View.OnClickListener {
    private UploadCardViewHolder holder;
    private UploadFile item;

    UploadCardRemoveListener(UploadCardViewHolder holder, UploadFile item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The cast to UploadItem throws ClassCastException if the file is not an UploadItem.
        holder.uploadStore.cancelUpload((UploadItem) item);
    }
}
