/*
 * A Runnable that calls updateCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionUpdateTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionUpdateTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.updateCaption();
   }
}
