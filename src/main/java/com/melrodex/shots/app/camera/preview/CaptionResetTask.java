/*
 * A Runnable that calls resetCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionResetTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionResetTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.resetCaption();
   }
}
