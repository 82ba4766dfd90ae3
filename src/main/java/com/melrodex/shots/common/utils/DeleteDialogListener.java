/*
 * Handles a choice in the delete dialog using the context and shot of the PhotoOptionHandler
 * passed at construction. Item 1 only dismisses the dialog, and any other index does nothing.
 */
package com.melrodex.shots.common.utils;

import android.content.DialogInterface;

import com.melrodex.shots.api.MediaService_;
import com.melrodex.shots.apiEvent.PostDeletedEvent;

final class DeleteDialogListener implements DialogInterface.OnClickListener {

    private PhotoOptionHandler handler;

    DeleteDialogListener(PhotoOptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the position of the chosen item
        switch (which) {
        // Item 0 deletes. PostDeletedEvent goes out through de.greenrobot.event.EventBus.getDefault(), not
        // handler.eventBus.
        case 0 :
            // Removal is handed to the service as an intent, and the event is posted right after
            // the start call without waiting for the service to run.
            MediaService_.intent(handler.mContext).setRemovePostId(handler.mShot.getPostId()).start();
            de.greenrobot.event.EventBus.getDefault().post(new PostDeletedEvent(handler.mShot.getPostId()));
            break;
        case 1 :
            dialog.dismiss();
            break;
        }
    }

}
