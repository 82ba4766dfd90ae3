/*
 * Forwards each toggle to takePhotoWithCallback with the toggle state and no follow-up callback;
 * the ShotCaptureActivity_ override posts that call to the main thread.
 */
package com.melrodex.shots.app.camera;

import com.melrodex.shots.ui.components.ToggleListener;

final class CaptureCallback implements ToggleListener {

    private ShotCaptureActivity activity;

    CaptureCallback(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggled(final boolean photoMode) {
        activity.takePhotoWithCallback(photoMode, null);
    }
}
