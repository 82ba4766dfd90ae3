/*
 * Provides one ShotsDbHelper per process, so every repository shares the same open database and
 * listener list.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonShotsDbHelper extends ShotsDbHelper {

    private static SingletonShotsDbHelper instance;

    private SingletonShotsDbHelper(Context context) {
        super(context);
    }

    /**
     * The first call creates the helper on the application context. Later calls return it
     * unchanged.
     */
    public static SingletonShotsDbHelper getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier threadBoundHelper = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SingletonShotsDbHelper(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(threadBoundHelper);
        }
        return instance;
    }

}
