/*
 * Returns the sticker recycler from one pack's stickers to the pack list by putting the pack
 * adapter back, then hides the pack panel.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class HideStickersClickListener implements View.OnClickListener {

   private CameraPreviewActivity activity;

   HideStickersClickListener(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      activity.stickerRecycler.setAdapter(activity.stickerPacks);
      activity.stickerPackPanel.setVisibility(View.GONE);
   }
}
