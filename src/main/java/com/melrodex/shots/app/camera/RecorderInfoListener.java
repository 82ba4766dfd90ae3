/*
 * Turns the recorder's max-duration event into an onComplete call on the controller's current stop
 * listener; other info events are ignored, as is the event when no listener is set.
 */
package com.melrodex.shots.app.camera;

import android.media.MediaRecorder;

final class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    private CameraController controller;

    RecorderInfoListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && controller.recordingStopListener != null) {
            controller.recordingStopListener.onComplete();
        }
    }
}
