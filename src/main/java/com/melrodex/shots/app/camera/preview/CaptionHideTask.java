/*
 * A Runnable that calls hideCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionHideTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionHideTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.hideCaption();
   }
}
