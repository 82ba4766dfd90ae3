/*
 * Cancels a link upload on click through the holder's dataStore2, using the link captured at
 * construction rather than any later binding.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.model.UploadItem;
import com.melrodex.shots.model.UploadingLink;

final class UploadLinkRemoveListener implements View.OnClickListener {
    private UploadLinkCardViewHolder holder;
    private UploadingLink item;

    UploadLinkRemoveListener(UploadLinkCardViewHolder holder, UploadingLink item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        holder.dataStore2.cancelUpload((UploadItem) item);
    }
}
