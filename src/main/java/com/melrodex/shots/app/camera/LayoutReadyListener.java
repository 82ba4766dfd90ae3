/*
 * One-shot layout listener that waits for the preview's layout pass, then posts the camera launch
 * to the preview.
 */
package com.melrodex.shots.app.camera;

import android.view.ViewTreeObserver;

final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ShotCaptureActivity activity;

    LayoutReadyListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing itself first keeps later layout passes from launching the camera again.
        activity.texturePreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        activity.texturePreview.post(new CameraLaunchRunnable(this));
    }

}
