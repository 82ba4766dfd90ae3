/*
 * Several workers can share one VideoLoader and coordinate through its lock-guarded loadingKeys
 * set and its callbacks and listeners maps. When a key is taken while another worker is loading
 * it, that key is dropped, and the loading worker's finish() hands out whatever callback is
 * waiting. Download and open failures go to VideoLoader.notifyFailure.
 */
package com.melrodex.shots;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The loop each of VideoLoader's threads runs: takes the next key from the queue, downloads it
 * into the storage unless it is there already, and hands the stored file to the key's callback.
 */
final class VideoLoadWorker implements Runnable {
    private final VideoLoader loader;

    VideoLoadWorker(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        while (true) {
            final String key;
            try {
                // Blocks until a key arrives, and an interrupt ends the thread.
                key = loader.queue.takeFirst();
            } catch (InterruptedException e) {
                return;
            }
            synchronized (loader.loadingKeys) {
                if (!loader.loadingKeys.add(key)) {
                    continue;
                }
            }
            try {
                if (!loader.storage.isCached(key)) {
                    // Download progress goes to the listener registered for the key, which may be
                    // null.
                    final ProgressListener listener = loader.listeners.get(key);
                    loader.storage.saveToCache(key, output -> loader.helper.download(output, key, listener));
                }
            } catch (IOException e) {
                // finish runs before the failure is reported, so the key is free to be queued
                // again and the waiting callback is taken only once.
                VideoLoader.notifyFailure(key, finish(key), e);
                continue;
            }
            // A load() for this key either came before finish and its callback is taken here, or
            // comes after and finds the key stored.
            VideoLoadCallback callback = finish(key);
            try {
                FileInputStream file = loader.storage.openCachedFile(key);
                if (callback != null) {
                    callback.onFileReady(key, file);
                }
            } catch (IOException e) {
                VideoLoader.notifyFailure(key, callback, e);
            }
        }
    }

    /**
     * Ends the key's loading and takes the callback waiting for it.
     */
    private VideoLoadCallback finish(String key) {
        loader.listeners.remove(key);
        synchronized (loader.loadingKeys) {
            loader.loadingKeys.remove(key);
            return loader.callbacks.remove(key);
        }
    }
}
