package com.melrodex.shots.app.camera.preview;

final class ActivityStateRunnable implements Runnable {

   private GeotagAnimationLayout owner;

   ActivityStateRunnable(GeotagAnimationLayout owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // Runs once the entrance bounce is over: a found place slides its label in and stays, the
      // unavailable notice is shown for a while and then exits. Other states do nothing.
      switch (owner.state) {
         case TailState.TEXT:
            owner.playSlideOut();
            break;
         case TailState.UNAVAILABLE:
            owner.playLabelReveal();
            break;
         default: {
            break;
         }
      }
   }
}
