/*
 * A Runnable that calls closeCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionCloseTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionCloseTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.closeCaption();
   }
}
