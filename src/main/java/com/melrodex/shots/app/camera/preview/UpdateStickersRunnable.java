/*
 * Loads a new list of sticker packs into the pack adapter and notifies it. It also sets the empty
 * view's visibility from whether the list has any entries.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

import java.util.List;

final class UpdateStickersRunnable implements Runnable {

   private CameraPreviewActivity activity;
   private List stickers;

   UpdateStickersRunnable(CameraPreviewActivity activity, List stickers) {
      this.activity = activity;
      this.stickers = stickers;
   }

   @Override
   public final void run() {
      boolean hasStickers = stickers.size() != 0;
      activity.stickerEmptyView.setVisibility(hasStickers ? View.VISIBLE : View.GONE);
      activity.stickerPacks.setItems(stickers);
      activity.stickerPacks.notifyDataSetChanged();
   }
}
