package com.melrodex.shots.app.camera.preview;

import android.graphics.Bitmap;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class ShareImageCallback implements com.squareup.picasso.bc {

   private ShareCaptionActivity activity;

   ShareImageCallback(ShareCaptionActivity activity) {
      this.activity = activity;
   }

   /**
    * The bitmap is saved before the share is reported to the tracker.
    */
   @Override
   public final void a(Bitmap bitmap) {
      activity.saveImage(bitmap);
      activity.tracker.onShared(activity);
   }

   /**
    * With no image there is nothing to share, so the user sees a network message and the screen
    * closes.
    */
   @Override
   public final void a() {
      Toaster.showShortToast(R.string.unable_to_share_network_problem, activity.getApplicationContext());
      activity.finish();
   }
}
