/*
 * A Runnable that calls refreshCaption on the caption activity, so the call can be posted or
 * scheduled.
 */
package com.melrodex.shots.app.camera.preview;

final class CaptionRefreshTask implements Runnable {

   private ShotCaptionActivity_ activity;

   CaptionRefreshTask(ShotCaptionActivity_ activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      activity.refreshCaption();
   }
}
