package com.melrodex.shots.opengl.model;

import android.content.Context;

public final class BitmapCacheSingleton extends BitmapCache {

    private static BitmapCacheSingleton instance = null;

    /**
     * Created once with the application context. Its backend stays unset until setBackend is
     * called.
     */
    public static BitmapCacheSingleton getInstance(Context context) {
        if (instance == null) {
            org.androidannotations.a.c.c scope = org.androidannotations.a.c.c.a((org.androidannotations.a.c.c) null);
            instance = new BitmapCacheSingleton(context.getApplicationContext());
            org.androidannotations.a.c.c.a(scope);
        }
        return instance;
    }

    private BitmapCacheSingleton(Context context) {
        super(context);
    }

}
