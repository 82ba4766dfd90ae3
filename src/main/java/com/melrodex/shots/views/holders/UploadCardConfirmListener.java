/*
 * Cancels the card's upload through the holder's upload store when a dialog button is pressed,
 * whichever button it is.
 */
package com.melrodex.shots.views.holders;

import android.content.DialogInterface;

import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadItem;

final class UploadCardConfirmListener implements DialogInterface.OnClickListener {
    private UploadCardViewHolder holder;
    private UploadFile item;

    UploadCardConfirmListener(UploadCardViewHolder holder, UploadFile item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The item is fixed when the listener is built, so the dialog cancels that item even if
        // the holder is later rebound.
        holder.uploadStore.cancelUpload((UploadItem) item);
    }
}
