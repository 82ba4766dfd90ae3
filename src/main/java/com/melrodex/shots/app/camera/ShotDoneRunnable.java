package com.melrodex.shots.app.camera;

import android.view.View;

final class ShotDoneRunnable implements Runnable {

    private ExitDialogListener owner;

    ShotDoneRunnable(final ExitDialogListener exitDialogListener) {
        this.owner = exitDialogListener;
    }

    @Override
    public void run() {
        // setPreviewMode comes last, once preview, capture, timer and overlay have been reset.
        owner.activity.restorePreviewMode();
        owner.activity.resetPhotoMode();
        owner.activity.onTimerFinished();
        owner.activity.cameraOverlay.setVisibility(View.INVISIBLE);
        owner.activity.setPreviewMode(2);
    }
}
