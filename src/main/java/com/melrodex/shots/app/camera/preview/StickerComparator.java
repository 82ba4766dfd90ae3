/*
 * Sorts sticker packs by ascending order value. For example, orders 3 and 1 compare as 2, which
 * puts the second pack first.
 */
package com.melrodex.shots.app.camera.preview;

import java.util.Comparator;

import com.melrodex.shots.opengl.render2.StickerPack;

final class StickerComparator implements Comparator {

   StickerComparator(CameraPreviewActivity activity) {

   }

   @Override
   public final int compare(Object object1, Object object2) {
      final StickerPack pack1 = (StickerPack) object1;
      final StickerPack pack2 = (StickerPack) object2;
      return pack1.getOrder() - pack2.getOrder();
   }
}
