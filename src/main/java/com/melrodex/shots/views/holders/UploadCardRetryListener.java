/*
 * Retries the bound file's upload through the holder's upload store when clicked.
 */
package com.melrodex.shots.views.holders;

import com.melrodex.shots.model.UploadItem;
import android.view.View;

import com.melrodex.shots.model.UploadFile;

final class UploadCardRetryListener implements View.OnClickListener {
    private UploadCardViewHolder holder;
    /**
     * The file is captured when the listener is built, so a recycled holder still retries this
     * file unless the listener is replaced.
     */
    private UploadFile item;

    UploadCardRetryListener(UploadCardViewHolder holder, UploadFile item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Same retry as the access listener, through the holder's upload store.
        holder.uploadStore.retryUpload((UploadItem) item);
    }
}
