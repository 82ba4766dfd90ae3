/*
 * Handles a tap on a sticker in the sticker list. It closes any open text edit, places the tapped
 * sticker using the activity's current model and view matrices, and passes its anchored position,
 * scale and aspect ratio to the sticker view. It then adds the sticker to the activity's sticker
 * list and notifies the activity.
 */
package com.melrodex.shots.app.camera.preview;

import android.graphics.RectF;
import android.view.View;

import com.melrodex.shots.opengl.render2.Page;
import com.melrodex.shots.opengl.render2.Size;
import com.melrodex.shots.opengl.render2.TextureCache;

final class ApplyStickerClickListener implements View.OnClickListener {

   private CameraPreviewActivity activity;

   ApplyStickerClickListener(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      activity.commitTextEdit();
      final Page sticker = (Page) activity.stickerPages.getItem(activity.stickerRecycler.getChildPosition(v));
      Size size = TextureCache.getInstance().getImageSize(sticker);
      float scale = sticker.getDisplayScale();
      // Aspect ratio is scaled height over width. For example, a 200x100 image at scale 1.5 gives
      // 100 * 1.5 / 200 = 0.75.
      float aspectRatio = (float) size.height * scale / (float) size.width;
      boolean staticMode = activity.previewMode == 2 && !activity.isPortrait;
      // The matrix arrays are cloned, so later changes to the activity's arrays do not move this
      // sticker once it is placed.
      PlacedSticker placed = new PlacedSticker(sticker, (float[]) activity.modelMatrix.clone(), (float[]) activity.viewMatrix.clone(), activity.isPortrait, System.currentTimeMillis(), staticMode);
      RectF bounds = placed.getAnchoredRect();
      activity.getStickerView().setItem(sticker, bounds.left, bounds.top, scale, aspectRatio, placed.getModelMatrix(), 0.0f, false, placed.getCreationTime(), staticMode);
      activity.stickerList.add(placed);
      activity.onStickerAdded();
   }
}
