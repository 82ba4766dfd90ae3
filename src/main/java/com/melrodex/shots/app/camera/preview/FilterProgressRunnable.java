/*
 * Sets the save animation of the activity, reached through the parent BitmapCallback, to 0.65
 * progress, passing true as the second argument.
 */
package com.melrodex.shots.app.camera.preview;

final class FilterProgressRunnable implements Runnable {

   private BitmapCallback parent;

   FilterProgressRunnable(BitmapCallback parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      parent.activity.saveAnimationContainer.setProgress(0.65f, true);
   }
}
