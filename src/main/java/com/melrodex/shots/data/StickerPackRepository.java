/*
 * Keeps one process-wide repository for sticker pack rows. Incoming pack info is saved in a
 * transaction, and the packs that are new or have a new version are reported. Reads load every
 * stored row, then either key it by pack id or wrap free packs as StickerPack objects. The
 * downloaded list also requires the icon file for the stored version to exist. The icon store and
 * application context are static and set by the single constructor call.
 */
package com.melrodex.shots.data;

import android.content.Context;

import com.melrodex.shots.api.data.repo.greendao.StickerPackDb;
import com.melrodex.shots.api.data.repo.greendao.StickerPackDbDao;
import com.melrodex.shots.model.StickerPackInfo;
import com.melrodex.shots.opengl.render2.StickerPack;
import com.melrodex.shots.stickers.StickerStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StickerPackRepository {
   private static StickerStorage stickerFileStore;
   private static StickerPackRepository instance;
   private ShotsDbHelper daoManager;
   private static Context appContext;

   /**
    * Double-checked creation under the class lock. Only the first caller's context is used; later
    * arguments are ignored.
    */
   public static StickerPackRepository getInstance(Context context) {
      if (instance == null) {
         synchronized (StickerPackRepository.class) {
            if (instance == null) {
               instance = new StickerPackRepository(context);
            }
         }
      }
      return instance;
   }

   private StickerPackRepository(Context context){
      this.daoManager = SingletonShotsDbHelper.getInstance(context);
      // These statics are shared by all reads, which build StickerPack objects with this
      // application context.
      appContext = context.getApplicationContext();
      stickerFileStore = StickerStorage.getInstance(appContext);
   }

   /**
    * Returns the packs that were inserted or whose version changed. The task fills this list while
    * it runs in the transaction with the DAO passed alongside.
    */
   public final synchronized List<StickerPackInfo> saveStickerPacks(List<StickerPackInfo> stickerPacks) {
      StickerPackDbDao stickerPackDao = daoManager.getSession().getStickerPackDbDao();
      ArrayList changedPacks = new ArrayList();
      daoManager.runInTransaction(
          new StickerPackSaveTask(this, stickerPacks, stickerPackDao, changedPacks), stickerPackDao
      );
      return changedPacks;
   }

   public final synchronized Map<Long, StickerPackDb> getStickerPackMap(){
      Map<Long, StickerPackDb> packMap = new HashMap<Long, StickerPackDb>();
      StickerPackDbDao stickerPackDao = daoManager.getSession().getStickerPackDbDao();
      List stickerPacks = stickerPackDao.loadAll();
      for (Iterator packIterator = stickerPacks.iterator(); packIterator.hasNext();){
         StickerPackDb pack = (StickerPackDb) packIterator.next();
         // Keyed by pack id; the last row with a given id wins.
         packMap.put(pack.getPackID(), pack);
      }
      return packMap;
   }

   public final synchronized void deleteStickerPacks(Iterable<StickerPackDb> obsoletePacks){
      StickerPackDbDao stickerPackDao = daoManager.getSession().getStickerPackDbDao();
      // Deletes the given rows in one batch transaction.
      stickerPackDao.deleteInTx(obsoletePacks);
   }

   /**
    * A pack counts as downloaded only when it is free and the icon file for its stored version
    * exists. A version bump whose icon has not arrived hides the pack.
    */
   public final synchronized List<StickerPack> getDownloadedStickerPacks() {
      StickerPackDbDao stickerPackDao = daoManager.getSession().getStickerPackDbDao();
      List<StickerPackDb> packDbList = stickerPackDao.loadAll();
      List<StickerPack> packs = new ArrayList<StickerPack>();
      for (Iterator packDbIterator = packDbList.iterator(); packDbIterator.hasNext(); ){
         StickerPackDb packDb = (StickerPackDb) packDbIterator.next();
         // Boolean.TRUE.equals counts a null free flag as not free instead of throwing on
         // unboxing.
         if (Boolean.TRUE.equals(packDb.getIsFreePack()) && stickerFileStore.getIconFile(packDb.getPackID(), packDb.getPackVersion()).exists()) {
            packs.add(new StickerPack(appContext, packDb));
         }
      }
      return packs;
   }

   /**
    * Like getDownloadedStickerPacks but without the icon check, so free packs whose icon file is
    * missing are included.
    */
   public final synchronized List<StickerPack> getStickerPacks() {
      List<StickerPack> packs = new ArrayList<StickerPack>();
      StickerPackDbDao stickerPackDao = daoManager.getSession().getStickerPackDbDao();
      List<StickerPackDb> packDbList = stickerPackDao.loadAll();
      for (Iterator packDbIterator = packDbList.iterator(); packDbIterator.hasNext(); ){
            StickerPackDb packDb = (StickerPackDb) packDbIterator.next();
            if (Boolean.TRUE.equals(packDb.getIsFreePack())) {
               packs.add(new StickerPack(appContext, packDb));
            }
      }
      return packs;
   }
}
