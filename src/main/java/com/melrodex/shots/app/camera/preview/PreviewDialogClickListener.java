/*
 * Handles a press in a two-choice dialog of the camera preview, either confirming the choice tied
 * to the stored index or closing the dialog.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.DialogInterface;

final class PreviewDialogClickListener implements DialogInterface.OnClickListener {
    private CameraPreviewActivity activity;
    private int index;

    PreviewDialogClickListener(CameraPreviewActivity activity, int i) {
        this.activity = activity;
        index = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Once the preview has stopped running, any press only closes the dialog and never acts on
        // the choice.
        if (!activity.previewRunning) {
            dialogInterface.dismiss();
            return;
        }
        // Position 0 confirms the choice for the stored index and position 1 dismisses; any other
        // value does nothing.
        switch (which) {
            case 0:
                CameraPreviewActivity.confirmDialogChoice(activity, index);
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            default:
                break;
        }
    }
}
