/*
 * Handles a two-choice dialog: choice 0 switches the photo mode and choice 1 dismisses the dialog.
 */
package com.melrodex.shots.app.camera;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    private ShotCaptureActivity activity;

    ConfirmDialogListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Android's BUTTON_ constants are negative, so these cases match only item positions; any
        // other value is ignored.
        switch (which) {
            case 0:
                activity.switchPhotoMode();
                break;

            case 1:
                dialog.dismiss();
                break;
        }
    }
}
