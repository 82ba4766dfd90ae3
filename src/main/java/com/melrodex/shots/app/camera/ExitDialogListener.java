/*
 * Handles a three-choice exit dialog on the capture screen: finish the shot (0), reset and close
 * the screen (1), or stay (2). Finishing builds a ShotDoneRunnable. In single mode that runnable
 * goes to a CaptureAnimator, which is given the first shot run through a rotation/flip filter;
 * otherwise the runnable runs at once.
 */
package com.melrodex.shots.app.camera;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.melrodex.shots.opengl.render.RotationFlipFilter;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final ShotCaptureActivity activity;

    ExitDialogListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (which) {
            case 0:
                // onDone restores the preview, resets capture and timer state, hides the overlay
                // and ends in preview mode 2.
                Runnable onDone = new ShotDoneRunnable(this);

                if (activity.singleMode) {
                    CaptureAnimator captureAnimator = new CaptureAnimator(onDone,
                            activity.cameraOverlay, activity.glPreview,
                            activity.previewContainer, activity.previewHolder,
                            ShotCaptureActivity.computePreviewOffset(1, false),
                            activity);
                    Bitmap bmp = activity.thumbnailStore.getFirstShot();
                    RotationFlipFilter filter = new RotationFlipFilter();
                    // The shader controller configures the filter with argument 1 before the first
                    // shot's bitmap is handed to the animator.
                    activity.shaderController.applyTo(filter, 1);
                    captureAnimator.applyFilter(bmp, filter);
                } else {
                    onDone.run();
                }
                // These run right after either branch, not from onDone, so the timer is cancelled
                // and controls disabled whether or not the animator has finished.
                activity.cameraTimer.cancel();
                activity.setControlsEnabled(false);
                break;

            case 1:
                activity.resetPhotoMode();
                // isActive marks the screen as closing before finish(), as onBackPressed does.
                activity.isActive = true;
                activity.finish();
                break;

            case 2:
                dialog.dismiss();
                break;
        }
    }

}
