/*
 * Sets the save animation to the reported percentage as a fraction, so 40 becomes 0.4, passing
 * false as the second argument.
 */
package com.melrodex.shots.app.camera.preview;

final class ProgressRunnable implements Runnable {

   private ProgressBridge bridge;
   private int progress;

   ProgressRunnable(ProgressBridge bridge, int progress) {
      this.bridge = bridge;
      this.progress = progress;
   }

   @Override
   public final void run() {
      bridge.activity.saveAnimationContainer.setProgress((float) progress / 100.0f, false);
   }
}
