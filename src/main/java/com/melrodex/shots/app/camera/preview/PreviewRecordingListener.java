/*
 * Acts as a one-shot frame callback. When the player reports a ready frame, it shows the preview
 * image and then clears the player's frame callback so later frames do not repeat this.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.app.camera.video.FrameCallback;

final class PreviewRecordingListener implements FrameCallback {
    private CameraPreviewActivity activity;

    PreviewRecordingListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFrameReady() {
        activity.showPreviewImage();
        activity.shotsVideoPlayer.setFrameCallback(null);
    }
}
