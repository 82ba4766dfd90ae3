// Stand-in for Google Analytics v3 (EasyTracker): there is no analytics server here, so the
// tracker keeps its fields and sends nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class EasyTracker {
    private static EasyTracker instance;
    private final Map<String, String> fields = new HashMap<>();

    private EasyTracker() {
    }

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    /**
     * Does nothing; Google Analytics v3 starts a session here and may send a screen view.
     */
    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
