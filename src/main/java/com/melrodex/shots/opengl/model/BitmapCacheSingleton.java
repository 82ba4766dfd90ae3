/*
 * Process-wide BitmapCache that is created on the first request and reused afterwards. It is built
 * from the application context, so no activity context is held by the shared instance.
 */
package com.melrodex.shots.opengl.model;

import android.content.Context;

public final class BitmapCacheSingleton extends BitmapCache {

    private static BitmapCacheSingleton instance = null;

    public static BitmapCacheSingleton getInstance(Context context) {
        if (instance == null) {
            // replaceNotifier returns the notifier it displaces; that notifier is kept here and
            // put back after construction, so building the bean leaves the current notifier in
            // place.
            org.androidannotations.api.view.OnViewChangedNotifier scope = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            instance = new BitmapCacheSingleton(context.getApplicationContext());
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(scope);
        }
        return instance;
    }

    private BitmapCacheSingleton(Context context) {
        super(context);
    }

}
