package com.melrodex.shots.app.camera;

import android.view.View;

final class ShotDoneRunnable implements Runnable {

    private ExitDialogListener owner;

    ShotDoneRunnable(final ExitDialogListener exitDialogListener) {
        this.owner = exitDialogListener;
    }

    @Override
    public void run() {
        // doOnResume comes last, once preview, capture, timer and overlay have been reset.
        owner.activity.restorePreviewMode();
        owner.activity.releaseCapture();
        owner.activity.hideTimer();
        owner.activity.cameraOverlay.setVisibility(View.INVISIBLE);
        owner.activity.doOnResume(2);
    }
}
