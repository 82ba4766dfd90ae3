/*
 * Starts the controller's media recorder, with one retry at another preview size when the first
 * start throws.
 */
package com.melrodex.shots.app.camera;

import android.hardware.Camera;
import android.view.View;

final class PreviewStarter implements Runnable {
    private CameraController controller;
    private ActionCallback listener;
    private View view;
    private int rotation;

    PreviewStarter(final CameraController controller, final ActionCallback listener, final View view,
                   final int rotation) {
        this.controller = controller;
        this.listener = listener;
        this.view = view;
        this.rotation = rotation;
    }

    @Override
    public final void run() {
        try {
            controller.mediaRecorder.start();
        } catch (final RuntimeException e) {
            controller.releaseRecorder();
            final Camera.Parameters params = controller.camera.getParameters();
            final Camera.Size supportedSize = controller.choosePreviewSize(params, false);
            final Camera.Size currentSize = params.getPreviewSize();
            // Fall back to another preview size unless it is already the current one
            if (supportedSize.width != currentSize.width || supportedSize.height != currentSize.height) {
                params.setPreviewSize(supportedSize.width, supportedSize.height);
                controller.camera.setParameters(params);

                // The recorder must be prepared again after release; start runs only when
                // preparation reports success, and an exception from this second start is not
                // caught here.
                if (controller.prepareRecorder(listener, view, rotation)) {
                    controller.mediaRecorder.start();
                }
            } else {
                // With no other size to try, the original exception reaches the caller.
                throw e;
            }
        }
    }
}
