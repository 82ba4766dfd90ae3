/*
 * Stops the controller's media recorder and always releases it afterwards.
 */
package com.melrodex.shots.app.camera;

import java.util.concurrent.atomic.AtomicBoolean;

final class PreviewStopper implements Runnable {
    private CameraController controller;
    private AtomicBoolean runningFlag;

    PreviewStopper(final CameraController controller, final AtomicBoolean runningFlag) {
        this.controller = controller;
        this.runningFlag = runningFlag;
    }

    @Override
    public final void run() {
        try {
            // A RuntimeException from stop clears runningFlag instead of escaping; the release
            // below still runs.
            controller.mediaRecorder.stop();
        } catch (final RuntimeException e) {
            // Mark the recording as failed
            runningFlag.set(false);
        }
        controller.releaseRecorder();
    }
}
