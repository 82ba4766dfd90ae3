/*
 * When a video frame is ready, hides the still preview image, then unregisters itself from the
 * player so later frames do not call it again.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.app.camera.video.FrameCallback;

final class CloseCallback implements FrameCallback {

   private CameraPreviewActivity activity;

   CloseCallback(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFrameReady() {
      activity.hidePreviewImage();
      activity.shotsVideoPlayer.setFrameCallback(null);
   }
}
