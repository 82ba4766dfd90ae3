/*
 * Process-wide cache recording whether a video, identified by a string key, has an audio track.
 * checkAndCache probes a stream with MediaMetadataRetriever at most once per stored key and saves
 * the outcome. hasAudio only reads the map and reports false for empty keys and for keys never
 * stored. A failed probe stores nothing, so the same key is probed again on the next
 * checkAndCache.
 */
package com.melrodex.shots;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VideoCheckCache {

    private Map<String, Boolean> cache = Collections.synchronizedMap(new HashMap<>());
    private static VideoCheckCache instance;

    /**
     * Creates the single instance on first use. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static VideoCheckCache getInstance() {
        if (instance == null) {
            synchronized (VideoCheckCache.class) {
                if (instance == null) {
                    instance = new VideoCheckCache();
                }
            }
        }

        return instance;
    }

    public final boolean hasAudio(String key) {
        boolean result = false;
        if (!TextUtils.isEmpty(key)) {
            Boolean exist = cache.get(key);
            if (exist != null) {
                result = exist;
            }
        }
        return result;
    }

    public final void checkAndCache(String key, FileInputStream stream) {
        // Unlike hasAudio, this does not reject empty keys. An empty key can be stored, but
        // hasAudio never reads it.
        if (!cache.containsKey(key)) {
            Boolean hasAudio = probeAudio(stream);
            if (hasAudio != null) {
                cache.put(key, hasAudio);
            }
        }
    }

    private static Boolean probeAudio(FileInputStream stream) {
        Boolean hasAudio = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(stream.getFD());

            // a non-null value means the stream has an audio track
            String metaHasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            hasAudio = (metaHasAudio != null);
            retriever.release();
        } catch (Exception ignored) {
        }

        // null means the probe failed, because any exception from opening or reading the
        // descriptor is caught and ignored.
        return hasAudio;
    }
}
