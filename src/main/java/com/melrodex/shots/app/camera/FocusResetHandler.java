/*
 * Handler that resets the camera's focus setup on a given looper: message 0 reapplies the
 * controller's focus mode and drops any focus areas.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class FocusResetHandler extends Handler {
    private CameraController controller;

    FocusResetHandler(final CameraController controller, final Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Skipped while no preview runs, no camera is open or an autofocus is in progress, so an
        // active focus isn't disturbed; other message codes are ignored.
        if (msg.what == 0 && controller.previewing && controller.camera != null && !controller.autoFocusing) {
            final Camera.Parameters params = controller.camera.getParameters();
            controller.applyFocusMode(params);
            // Clears the focus areas
            params.setFocusAreas(null);
            controller.camera.setParameters(params);
        }
    }
}
