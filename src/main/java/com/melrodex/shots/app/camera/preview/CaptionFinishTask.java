/*
 * A Runnable that calls finishCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionFinishTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionFinishTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.finishCaption();
   }
}
