/*
 * Handles a tap on a sticker pack. A pack with no frames yet is handed to the download manager.
 * Otherwise its frames fill the page adapter, which replaces the pack adapter in the same
 * recycler, and the pack panel is shown.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

import com.melrodex.shots.opengl.render2.Page;
import com.melrodex.shots.opengl.render2.StickerPack;
import com.melrodex.shots.stickers.StickerDownloadManager;

import java.util.List;

final class ShowStickerPackClickListener implements View.OnClickListener {

   private CameraPreviewActivity activity;

   ShowStickerPackClickListener(CameraPreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      int position = activity.stickerRecycler.getChildPosition(v);
      StickerPack pack = (StickerPack) activity.stickerPacks.getItem(position);
      List<Page> frames = pack.getFrames();
      if (frames.isEmpty()) {
         StickerDownloadManager.getInstance(activity).download(pack);
      } else {
         activity.stickerPages.setItems(frames);
         activity.stickerRecycler.setAdapter(activity.stickerPages);
         activity.stickerPackPanel.setVisibility(View.VISIBLE);
      }
   }
}
