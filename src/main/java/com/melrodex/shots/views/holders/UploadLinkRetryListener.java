/*
 * Retries the bound link's upload through the holder's dataStore2 when clicked.
 */
package com.melrodex.shots.views.holders;

import com.melrodex.shots.model.UploadItem;
import android.view.View;

import com.melrodex.shots.model.UploadingLink;

final class UploadLinkRetryListener implements View.OnClickListener {
    private UploadLinkCardViewHolder holder;
    /**
     * The link is held from construction and cast to UploadItem on each click, which throws
     * ClassCastException if the link is not an UploadItem.
     */
    private UploadingLink item;

    UploadLinkRetryListener(UploadLinkCardViewHolder holder, UploadingLink item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Same retry as the access listener, through the holder's store.
        holder.dataStore2.retryUpload((UploadItem) item);
    }
}
