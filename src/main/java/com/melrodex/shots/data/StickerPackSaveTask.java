/*
 * Runnable that inserts or updates each incoming sticker pack row by its pack id. It collects, in
 * a list owned by the caller, the packs that are new or whose version changed.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.StickerPackDb;
import com.melrodex.shots.api.data.repo.greendao.StickerPackDbDao;
import com.melrodex.shots.model.StickerPackInfo;

import java.util.Iterator;
import java.util.List;

final class StickerPackSaveTask implements Runnable {
   private List items;
   private StickerPackDbDao dao;
   private List changedItems;

   StickerPackSaveTask(StickerPackRepository dataManager, List items, StickerPackDbDao dao, List changedItems) {
      this.items = items;
      this.dao = dao;
      this.changedItems = changedItems;
   }

   @Override
   public final void run() {
      List stickerPacks = this.items;
      List changedPacks = this.changedItems;
      StickerPackDbDao stickerPackDao = this.dao;

      StickerPackInfo stickerPack = null;
      for (Iterator iterator = stickerPacks.iterator(); iterator.hasNext(); ) {
         stickerPack = (StickerPackInfo) iterator.next();

         StickerPackDb stickerPackDb = stickerPack.getStickerPackDb();
         // Looked up before writing, so the stored version is still the old one when compared
         // below.
         StickerPackDb existingPack = (StickerPackDb) stickerPackDao.load(stickerPackDb.getPackID());

         if (existingPack == null) {
            stickerPackDao.insert(stickerPackDb);
         } else {
            stickerPackDao.update(stickerPackDb);
         }

         // E.g. stored version 3 and incoming 4 is reported; stored and incoming 4 is not, though
         // the row is still updated.
         if (existingPack == null || stickerPackDb.getPackVersion() != existingPack.getPackVersion()) {
            changedPacks.add(stickerPack);
         }
      }
   }
}
