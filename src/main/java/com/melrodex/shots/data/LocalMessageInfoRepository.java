/*
 * Maps message ids to local preview and original file paths, keeping an in-memory copy of the
 * table in a LongHashMap. getInstance builds one repository, registers it with the database helper
 * as a ReloadableListener, and starts a thread running LocalMessageInfoPreloader, which loads
 * every row and then releases the latch. Lookups wait on that latch before reading, saveInfo
 * writes to both the cache and the database, and all cache access is synchronized on the cache
 * object. reload empties the map but leaves the latch released.
 */
package com.melrodex.shots.data;

import android.content.Context;
import android.text.TextUtils;

import com.melrodex.shots.MiscUtils;
import com.melrodex.shots.api.data.repo.greendao.LocalMessageInfo;
import com.melrodex.shots.api.data.repo.greendao.LocalMessageInfoDao;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * dao, loaded and cache are package-private so the preloader in this package can fill the cache
 * and release the latch.
 */
public class LocalMessageInfoRepository implements ReloadableListener {
    // Static
    private static volatile LocalMessageInfoRepository instance;

    // Dao
    LocalMessageInfoDao dao;

    // Loaded
    CountDownLatch loaded;

    // Cache
    de.greenrobot.dao.internal.LongHashMap<LocalMessageInfo> cache;

    // Get instance
    public static LocalMessageInfoRepository getInstance(final Context context) {
        // Double-checked locking: instance is volatile, so a thread that sees it non-null also
        // sees the fields set before the assignment.
        if (LocalMessageInfoRepository.instance == null) {
            synchronized (LocalMessageInfoRepository.class) {
                if (LocalMessageInfoRepository.instance == null) {
                    // Create instance
                    LocalMessageInfoRepository repository = new LocalMessageInfoRepository();

                    // Create dao
                    ShotsDbHelper dbHelper = SingletonShotsDbHelper.getInstance(context);
                    // The dao is set before the instance is published, so no caller can get a
                    // repository without one; IdentityScopeType.None means the session keeps no
                    // entity cache of its own beside this map.
                    repository.dao = dbHelper.getSessionWithScope(IdentityScopeType.None).getLocalMessageInfoDao();
                    LocalMessageInfoRepository.instance = repository;
                    dbHelper.addListener(LocalMessageInfoRepository.instance);

                    // Create pre-loader
                    new Thread(new LocalMessageInfoPreloader(LocalMessageInfoRepository.instance)).start();
                }
            }
        }

        // Return instance
        return LocalMessageInfoRepository.instance;
    }

    // Require instance
    public static LocalMessageInfoRepository requireInstance() {
        // For callers without a Context: returns only an instance getInstance has already built
        // and throws otherwise.
        if (LocalMessageInfoRepository.instance == null) {
            synchronized (LocalMessageInfoRepository.class) {
                if (LocalMessageInfoRepository.instance == null) {
                    throw new RuntimeException("LocalMessageInfoRepository should be initialized with context");
                }
            }
        }

        // Return instance
        return LocalMessageInfoRepository.instance;
    }

    // Constructor
    public LocalMessageInfoRepository() {
        // Loader
        this.loaded = new CountDownLatch(1);

        // Cache
        this.cache = new de.greenrobot.dao.internal.LongHashMap<LocalMessageInfo>();
    }

    // Save info
    public final void saveInfo(long messageId, String previewPath, String originalPath) {
        // Create local message info
        LocalMessageInfo messageInfo = new LocalMessageInfo(messageId, previewPath, originalPath);

        // Add to cache
        synchronized (this.cache) {
            // The cache is updated under its lock before the database write, so a lookup right
            // after saveInfo returns the new info even while insertOrReplace is still running.
            this.cache.put(messageId, messageInfo);
        }

        // Save to db
        this.dao.insertOrReplace(messageInfo);
    }

    // Get preview file
    public final File getPreviewFile(MessageDb messageDb) {
        // Get info
        LocalMessageInfo messageInfo = this.findInfo(messageDb);

        // Check info
        if ((messageInfo == null) || (TextUtils.isEmpty(messageInfo.getPreview()))) {
            // Missing info and an empty preview path both give null, so no File is built from an
            // empty path.
            return null;
        }

        // Create file from preview path
        return new File(messageInfo.getPreview());
    }

    // Get original file
    public final File getOriginalFile(MessageDb messageDb) {
        // Get info
        LocalMessageInfo messageInfo = this.findInfo(messageDb);

        // Check info
        if ((messageInfo == null) || (TextUtils.isEmpty(messageInfo.getFilePath()))) {
            // Same rule as the preview: missing info or an empty original path gives null.
            return null;
        }

        // Create file from original path
        return new File(messageInfo.getFilePath());
    }

    // Find info
    private LocalMessageInfo findInfo(MessageDb messageDb) {
        // Check db
        if ((messageDb == null) || (messageDb.getMessageId() == null)) {
            // Messages without an id return here before the latch, so they never wait for the
            // preload.
            return null;
        }

        // Wait til preloaded
        MiscUtils.awaitUninterruptibly(this.loaded);

        // Lock cache
        synchronized (this.cache) {
            // Return info
            return this.cache.get(messageDb.getMessageId().longValue());
        }
    }

    // Reload (Implements ReloadableListener)
    @Override
    public final void reload() {
        // The latch stays released, so later lookups return null until saveInfo adds entries
        // again.
        synchronized (this.cache) {
            this.cache.clear();
        }
    }
}
