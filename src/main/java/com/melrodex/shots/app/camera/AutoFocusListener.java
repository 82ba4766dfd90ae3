/*
 * Autofocus callback that continues a picture capture once focusing ends, handing the stored
 * picture callback and focus listener back to the controller.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {
    private CameraController controller;
    private Camera.PictureCallback callback;
    private FocusStateListener listener;

    AutoFocusListener(final CameraController controller, final Camera.PictureCallback callback,
                      final FocusStateListener listener) {
        this.controller = controller;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void onAutoFocus(final boolean success, final Camera camera) {
        // The success flag is ignored, so a failed focus still takes the picture; true is passed
        // as lockFocus.
        controller.doTakePicture(true, callback, listener);
    }
}
