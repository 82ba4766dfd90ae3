/*
 * A Picasso target for the image being shared. A loaded bitmap is saved by the caption activity,
 * and then the progress handler is dismissed. A failed load shows a network-problem toast and
 * closes the activity. Nothing is done before loading starts.
 */
package com.melrodex.shots.app.camera.preview;

import android.graphics.Bitmap;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class ShareImageCallback implements com.squareup.picasso.Target {

   private ShareCaptionActivity activity;

   ShareImageCallback(ShareCaptionActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onBitmapLoaded(Bitmap bitmap, com.squareup.picasso.Picasso.LoadedFrom from) {
      activity.saveImage(bitmap);
      activity.progressHandler.dismiss(activity);
   }

   @Override
   public final void onBitmapFailed(android.graphics.drawable.Drawable errorDrawable) {
      Toaster.showShortToast(R.string.unable_to_share_network_problem, activity.getApplicationContext());
      activity.finish();
   }

   @Override
   public final void onPrepareLoad(android.graphics.drawable.Drawable placeHolderDrawable) {
   }
}
