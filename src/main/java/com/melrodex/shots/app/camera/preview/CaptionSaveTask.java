/*
 * A Runnable that calls saveCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionSaveTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionSaveTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.saveCaption();
   }
}
