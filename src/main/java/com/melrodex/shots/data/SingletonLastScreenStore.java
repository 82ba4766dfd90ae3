/*
 * Lazily creates one LastScreen whose prefs field reads the "LastScreenPrefs" file through the
 * application context.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonLastScreenStore extends LastScreen {
    private static SingletonLastScreenStore instance;
    private Context context;

    private SingletonLastScreenStore(Context context) {
        this.context = context;
    }

    public static SingletonLastScreenStore getInstance(Context context) {
        // Later calls return the first instance and ignore their context. The current view-change
        // notifier is swapped out during setup and then restored.
        if (instance == null) {
            OnViewChangedNotifier threadBoundHelper = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SingletonLastScreenStore(context.getApplicationContext());
            instance.prefs = new LastScreenPrefs(instance.context);
            OnViewChangedNotifier.replaceNotifier(threadBoundHelper);
        }
        return instance;
    }
}
