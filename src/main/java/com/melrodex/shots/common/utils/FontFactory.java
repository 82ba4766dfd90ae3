/*
 * Creates the AppFonts holder lazily on the first call and returns that same object afterwards;
 * the context argument is not used, and every alias forwards to getInstance.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;

/**
 * Hands out the app's one AppFonts holder; getInstance, get, create and getFonts are the names
 * the screens use for it.
 */
public final class FontFactory {

    private static AppFonts instance;

    private FontFactory() {
    }

    /**
     * Synchronized, so two first calls on different threads cannot build two holders.
     */
    public static synchronized AppFonts getInstance(Context context) {
        if (instance == null) {
            instance = new AppFonts();
        }
        return instance;
    }

    public static AppFonts get(Context context) {
        return getInstance(context);
    }

    public static AppFonts create(Context context) {
        return getInstance(context);
    }

    public static AppFonts getFonts(Context context) {
        return getInstance(context);
    }
}
