/*
 * Fetches and caches videos by key, using three background threads that share one worker and a
 * deque of pending keys. enqueue adds keys at the back when they are neither loading nor cached.
 * load hands an already cached file straight to the callback; otherwise it puts the key at the
 * front and leaves the callback in the map. The callback and listener maps and the set of
 * in-progress keys are handed, through this instance, to VideoLoadWorker.
 */
package com.melrodex.shots;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import org.androidannotations.annotations.EBean;

@EBean
public class VideoLoader implements android.support.v4.content.g {

    /**
     * load adds keys at the front of this deque and enqueue adds them at the back.
     */
    final BlockingDeque<String> queue = new LinkedBlockingDeque<>();
    final Map<String, VideoLoadCallback> callbacks = new ConcurrentHashMap<>();
    final Map<String, ProgressListener> listeners = new ConcurrentHashMap<>();
    /**
     * A plain HashSet, so each access here is made while holding its own lock, and load stores
     * callbacks under that same lock.
     */
    final Set<String> loadingKeys = new HashSet<>();

    final VideoLoader2 storage;
    final VideoDownloader helper;

    public VideoLoader(Context context) {
        this.storage = VideoLoader2.create(context);
        this.helper = new VideoDownloader();
        VideoLoadWorker loaderTask = new VideoLoadWorker(this);
        // All three threads run the same VideoLoadWorker instance, so any state it holds is shared
        // among them.
        for (int i = 0; i < 3; i++) {
            new Thread(loaderTask, "VideoLoader" + i).start();
        }
    }

    public final void setListener(String key, ProgressListener listener) {
        // Each key has one listener at a time; a new one replaces the old.
        if ( listeners.containsKey(key) ) {
            listeners.remove(key);
        }

        listeners.put(key, listener);
    }

    public final void enqueue(String key) {
        try {
            boolean wasLoading;
            synchronized ( loadingKeys ) {
                wasLoading = loadingKeys.contains(key);
            }

            // A key already loading or already on disk is skipped. A key still waiting in the
            // deque is not checked, so calling this twice can queue it twice.
            if ( !wasLoading && !storage.isCached(key) ) {
                queue.addLast(key);
            }
        } catch (IOException e) {
            Log.e("VideoLoader", key, e);
        }
    }

    public final void load(String key, VideoLoadCallback callback) {
        boolean wasLoading;
        synchronized ( loadingKeys ) {
            // The callback is stored even when the key is already loading, and then load returns
            // without opening anything.
            wasLoading = loadingKeys.contains(key);
            if ( callback != null ) {
                callbacks.put(key, callback);
            }
        }
        if ( wasLoading ) return;

        try {
            FileInputStream file = storage.openCachedFile(key);
            // A null stream or an invalid descriptor counts as not cached, so the key goes to the
            // front of the deque.
            if ( file == null || !file.getFD().valid() ) {
                queue.addFirst(key);
                // A null callback removes any earlier one for this key, so a previous caller's
                // callback is dropped.
                if ( callback == null ) {
                    callbacks.remove(key);
                } else {
                    callbacks.put(key, callback);
                }
                return;
            }
            if ( callback != null ) {
                // The cached case delivers the open stream on the calling thread, and the callback
                // map entry stays in place.
                callback.onFileReady(key, file);
            }
        } catch (IOException e) {
            notifyFailure(key, callback, e);
        }
    }

    public final void removeCallback(String key){
        if ( key != null ) {
            callbacks.remove(key);
        }
    }

    public final boolean isCached(String key) {
        try {
            // A null or empty key gives false without touching storage. An IOException also gives
            // false, after it is logged.
            return !TextUtils.isEmpty(key) && storage.isCached(key);
        } catch (IOException e) {
            Log.e("VideoLoader", e.getMessage());
        }
        return false;
    }

    public final FileInputStream openStream(String key) {
        try {
            // Returns whatever openCachedFile returns, or null if it throws an IOException.
            return storage.openCachedFile(key);
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Failure reaches the callback only through onFinished; the exception itself is logged, not
     * passed on.
     */
    static void notifyFailure(String key, VideoLoadCallback callback, IOException e) {
        Log.e("VideoLoader", "A loading failed: " + key, e);
        if (callback != null) {
            callback.onFinished();
        }
    }
}
