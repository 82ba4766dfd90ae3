/*
 * Keeps one long in private SharedPreferences under the key "time", and returns -1 while none has
 * been stored. init builds the single store and getInstance returns it, so init must run first or
 * getInstance gives null.
 */
package com.melrodex.shots.opengl.effects;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When the current shot was taken, kept across restarts so the camcorder timestamp shows the
 * capture time; -1 until a shot is taken.
 */
public final class UsageTimeStore {
    private static final String KEY_TIME = "time";
    private static UsageTimeStore instance;
    private final SharedPreferences preferences;

    private UsageTimeStore(Context context) {
        preferences = context.getSharedPreferences("UsageTimeStore", Context.MODE_PRIVATE);
    }

    /**
     * Each call replaces the store. The application context keeps the store from holding on to an
     * Activity.
     */
    public static synchronized void init(Context context) {
        instance = new UsageTimeStore(context.getApplicationContext());
    }

    public static synchronized UsageTimeStore getInstance() {
        return instance;
    }

    public void setTime(long millis) {
        preferences.edit().putLong(KEY_TIME, millis).apply();
    }

    public long getTimestamp() {
        return preferences.getLong(KEY_TIME, -1L);
    }
}
