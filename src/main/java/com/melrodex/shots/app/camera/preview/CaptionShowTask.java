/*
 * A Runnable that calls showCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionShowTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionShowTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.showCaption();
   }
}
