/*
 * Lazily creates one VideoLoader subclass and returns it from all three getters, so every screen
 * shares its queue and storage.
 */
package com.melrodex.shots;

import android.content.Context;

/**
 * The process's one VideoLoader, on the application context; the screens reach it under three
 * names.
 */
public final class ImageCache extends VideoLoader {
    private static ImageCache instance;

    private ImageCache(Context context) {
        super(context);
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // Built on the application context, so the shared instance never holds an activity.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    public static ImageCache getLoader(Context context) {
        return getInstance(context);
    }

    public static ImageCache getVideoLoader(Context context) {
        return getInstance(context);
    }
}
