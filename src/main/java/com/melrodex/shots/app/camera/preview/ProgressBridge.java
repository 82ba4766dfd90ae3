/*
 * Receives render progress and posts each value to the UI thread as a ProgressRunnable, since the
 * save animation is a view.
 */
package com.melrodex.shots.app.camera.preview;

final class ProgressBridge implements com.melrodex.shots.opengl.render3.ProgressListener {

   final CameraPreviewActivity activity;

   ProgressBridge(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgress(int progress) {
      activity.runOnUiThread(new ProgressRunnable(this, progress));
   }
}
