/*
 * Runnable posted by the layout listener that prepares and then starts the camera and refreshes
 * the flip button. It reaches the activity through that listener.
 */
package com.melrodex.shots.app.camera;

import android.util.Log;

final class CameraLaunchRunnable implements Runnable {

    private LayoutReadyListener layoutListener;

    CameraLaunchRunnable(final LayoutReadyListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public final void run() {
        layoutListener.activity.prepareCamera();
        Log.d(ShotCaptureActivity.TAG2, "launch camera from onResume");
        layoutListener.activity.startCamera();
        layoutListener.activity.updateFlipButton();
    }

}
