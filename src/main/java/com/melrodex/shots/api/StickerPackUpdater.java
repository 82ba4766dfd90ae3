/*
 * refreshStickerPacks asks the backend for its pack list, and a successful reply goes to
 * savePacks. savePacks deletes stored packs missing from that list and saves the list. It then
 * downloads the packs that the save returns and posts a PacksUpdateEvent. packStore and downloads
 * are set only in initClient, so that must run before savePacks.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.api.data.repo.greendao.StickerPackDb;
import com.melrodex.shots.apiModels.StickerPackResponse;
import com.melrodex.shots.data.AdSchedulePreferences;
import com.melrodex.shots.data.StickerPackRepository;
import com.melrodex.shots.model.StickerPackInfo;
import com.melrodex.shots.opengl.render2.StickerPack;
import com.melrodex.shots.stickers.PacksUpdateEvent;
import com.melrodex.shots.stickers.StickerDownloadManager;
import com.melrodex.shots.util.SslSocketFactoryProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit.client.Response;

/**
 * Keeps the sticker packs in step with the backend: stores the packs it lists, drops the ones it
 * no longer lists, downloads the new or changed ones and tells the sticker pickers.
 */
public class StickerPackUpdater extends ApiIntentService {

    ShotsFeaturePreferences serverSettings;
    AdSchedulePreferences timeStore;
    SslSocketFactoryProvider sslProvider;

    /**
     * Both stay null until initClient assigns them.
     */
    private StickerPackRepository packStore;
    private StickerDownloadManager downloads;

    protected StickerPackUpdater() {
        super(StickerPackUpdater.class.getSimpleName());
    }

    final void initClient() {
        packStore = StickerPackRepository.getInstance(this);
        downloads = StickerDownloadManager.getInstance(this);
    }

    final void refreshStickerPacks() {
        Map<String, String> map = serviceClient.buildParams(new RequestParams("/media/packs/get"), null);
        serviceClient.getApiInterface().loadStickerPacks(map, new ShotsApiCallback<StickerPackResponse>() {
            @Override
            public void success(StickerPackResponse response, Response httpResponse) {
                handleResponse(response, httpResponse);
                // A failed reply or a null packs list leaves the stored packs as they are; an
                // empty list instead makes savePacks delete every stored pack.
                if (response.isSuccess() && response.packs != null) {
                    savePacks(response.packs);
                }
            }
        });
    }

    final void savePacks(List<StickerPackInfo> listed) {
        // Listed ids go into a set so each stored pack can be checked for membership in constant
        // time.
        Set<Long> listedIds = new HashSet<Long>();
        for (StickerPackInfo info : listed) {
            listedIds.add(info.id);
        }
        List<StickerPackDb> obsolete = new ArrayList<StickerPackDb>();
        // With stored packs {1, 2, 3} and listed packs {2, 3, 4}, only pack 1 is collected here as
        // obsolete.
        for (Map.Entry<Long, StickerPackDb> entry : packStore.getStickerPackMap().entrySet()) {
            if (!listedIds.contains(entry.getKey())) {
                obsolete.add(entry.getValue());
            }
        }
        // Obsolete packs are deleted before the new list is saved.
        packStore.deleteStickerPacks(obsolete);
        Set<Long> changedIds = new HashSet<Long>();
        // Only the packs that saveStickerPacks returns are marked for download; their ids are
        // collected into changedIds.
        for (StickerPackInfo info : packStore.saveStickerPacks(listed)) {
            changedIds.add(info.id);
        }
        // The lookup runs over the stored packs after the save, so in the example above a returned
        // pack 4 is found and downloaded while 2 and 3 are not.
        for (StickerPack pack : packStore.getStickerPacks()) {
            if (changedIds.contains(pack.getId())) {
                downloads.download(pack);
            }
        }
        // The event is posted every time savePacks runs, even when nothing was deleted or
        // downloaded.
        de.greenrobot.event.EventBus.getDefault().post(new PacksUpdateEvent());
    }
}
