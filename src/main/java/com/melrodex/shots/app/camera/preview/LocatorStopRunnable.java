/*
 * Resets the preview renderer's state and unpauses the activity. Outside preview mode 2 it also
 * turns clipping back on in the sticker view.
 */
package com.melrodex.shots.app.camera.preview;

final class LocatorStopRunnable implements Runnable {

   private CameraPreviewActivity activity;

   LocatorStopRunnable(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.previewRenderer.resetState();
      activity.setPaused(false);
      if (activity.previewMode != 2) activity.getStickerView().enableClip();
   }
}
