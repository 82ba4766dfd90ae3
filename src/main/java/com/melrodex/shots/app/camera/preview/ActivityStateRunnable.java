package com.melrodex.shots.app.camera.preview;

final class ActivityStateRunnable implements Runnable {

   private GeotagAnimationLayout owner;

   ActivityStateRunnable(GeotagAnimationLayout owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // state counts from 1, so it is shifted by one to index the map. Mapped values other than 1
      // and 2 do nothing.
      switch (StateOrdinalMap.ordinalMap[owner.state - 1]) {
         case 1:
            owner.startEntrance();
            break;
         case 2:
            owner.startExit();
            break;
         default: {
            break;
         }
      }
   }
}
