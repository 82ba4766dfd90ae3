/*
 * Process-wide singleton that queues sticker pack downloads and publishes their progress on the
 * default EventBus. download queues one pack on one single-thread executor, and downloadAll queues
 * every repository pack on another, so a single download does not wait behind the bulk queue. Each
 * StickerDownloadTask reads activeIds, httpClient and stickerStorage from here and reports through
 * postProgress. The last value posted per id is kept so republishProgress can resend it, and packs
 * that had frames when last queued post nothing.
 */
package com.melrodex.shots.stickers;

import android.content.Context;
import android.util.LongSparseArray;

import com.melrodex.shots.data.StickerPackRepository;
import com.melrodex.shots.opengl.render2.StickerPack;
import com.melrodex.shots.util.SharedSslSocketFactoryProvider;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

public class StickerDownloadManager {

    /**
     * Double-checked lazy creation under the class lock; only the first caller's context is used,
     * and later contexts are ignored.
     */
    public static StickerDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StickerDownloadManager.class) {
                if (instance == null) {
                    instance = new StickerDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private static StickerDownloadManager instance;
    /**
     * Runs single download requests one at a time in submission order; backgroundExecutor does the
     * same for downloadAll.
     */
    private Executor executor = Executors.newSingleThreadExecutor();
    private Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    private de.greenrobot.event.EventBus eventBus = de.greenrobot.event.EventBus.getDefault();
    /**
     * Last progress per pack id as posted by the task: -1 before bytes arrive, 1 to 100 while
     * extracting, -3 after the move into place, -2 after an IOException.
     */
    private LongSparseArray<Integer> progressById = new LongSparseArray<>();
    /**
     * True when the pack had frames the last time it was queued; postProgress then drops every
     * value for that id.
     */
    private LongSparseArray<Boolean> hasContentById = new LongSparseArray<>();

    /**
     * Ids whose task is running right now; a concurrent set because tasks on both executors add
     * and remove ids.
     */
    Set<Long> activeIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
    StickerStorage stickerStorage;
    OkHttpClient httpClient;

    private StickerDownloadManager(Context context) {
        stickerStorage = StickerStorage.getInstance(context);
        httpClient = new OkHttpClient();
        SSLSocketFactory sslSocketFactory = SharedSslSocketFactoryProvider.getInstance(context).createSslSocketFactory();
        httpClient.setSslSocketFactory(sslSocketFactory);
        httpClient.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
    }

    public final void download(StickerPack sticker) {
        enqueue(sticker, executor);
    }

    private void enqueue(StickerPack sticker, Executor executor) {
        final long stickerId = sticker.getId();
        // The last index is captured now and used by the task to pick the pack's storage
        // directory.
        final int sizeIndex = sticker.getLastIndex();

        synchronized (this) {
            // Written under the manager lock because postProgress may read it from a task thread
            // at the same time.
            hasContentById.put(stickerId, sticker.getFrames().size() > 0);
        }

        // The immediate -1 is posted only when no task for this id is running, so a download in
        // progress keeps its percentage; the task posts -1 again when it starts.
        if (!activeIds.contains(stickerId)) {
            postProgress(stickerId, -1);
        }

        // A task is queued even when one is already active; that task returns early if the id is
        // taken or the pack already has frames.
        executor.execute(new StickerDownloadTask(this, sticker, stickerId, sizeIndex));
    }

    public final void downloadAll(Context context) {
        for (StickerPack stickerPack : StickerPackRepository.getInstance(context).getStickerPacks()) {
            enqueue(stickerPack, backgroundExecutor);
        }
    }

    /**
     * Stores the value, then posts the event outside the lock. Example: a pack queued with 3
     * frames has hasContentById true, so postProgress(id, 50) neither stores nor posts anything.
     */
    void postProgress(long stickerId, int progress) {
        synchronized (this) {
            if (hasContentById.get(stickerId, Boolean.FALSE)) {
                return;
            }
            progressById.put(stickerId, progress);
        }
        StickerDownloadingProgressEvent event = new StickerDownloadingProgressEvent(stickerId, progress);
        eventBus.post(event);
    }

    public final void republishProgress() {
        LongSparseArray<Integer> snapshot;
        synchronized (this) {
            // Copies the map under the lock and posts from the copy, so events are dispatched
            // without holding the manager lock.
            snapshot = progressById.clone();
        }
        for (int i = 0; i < snapshot.size(); i++) {
            postProgress(snapshot.keyAt(i), snapshot.valueAt(i));
        }
    }
}
