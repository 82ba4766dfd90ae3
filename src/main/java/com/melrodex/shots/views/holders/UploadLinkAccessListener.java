/*
 * Retries a link upload through the holder's dataStore2 when its card is clicked.
 */
package com.melrodex.shots.views.holders;

import com.melrodex.shots.model.UploadItem;
import android.view.View;

import com.melrodex.shots.model.UploadingLink;

final class UploadLinkAccessListener implements View.OnClickListener {
    private UploadLinkCardViewHolder holder;
    /**
     * The link is cast to UploadItem only at click time, so a link that is not an UploadItem fails
     * then, not at construction.
     */
    private UploadingLink item;

    UploadLinkAccessListener(UploadLinkCardViewHolder holder, UploadingLink item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The holder's store retries the item's upload.
        holder.dataStore2.retryUpload((UploadItem) item);
    }
}
