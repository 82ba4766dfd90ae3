/*
 * Cancels a link upload through the holder's dataStore2 when any dialog button is clicked, since
 * the which argument is not checked.
 */
package com.melrodex.shots.views.holders;

import android.content.DialogInterface;

import com.melrodex.shots.model.UploadItem;
import com.melrodex.shots.model.UploadingLink;

final class UploadLinkConfirmListener implements DialogInterface.OnClickListener {
    private UploadLinkCardViewHolder holder;
    private UploadingLink item;

    UploadLinkConfirmListener(UploadLinkCardViewHolder holder, UploadingLink item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The link is fixed at construction, so the cancel targets it even if the card is rebound
        // meanwhile.
        holder.dataStore2.cancelUpload((UploadItem) item);
    }
}
