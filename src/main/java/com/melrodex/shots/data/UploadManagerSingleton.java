/*
 * Lazily builds one shared UploadManager bound to the application context and assigns it the
 * shared shot store, which the base constructor leaves unset. The first getInstance call creates
 * the instance; later calls return it and ignore their context.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class UploadManagerSingleton extends UploadManager {
    private static UploadManagerSingleton INSTANCE = null;
    private Context context;

    private UploadManagerSingleton(Context applicationContext) {
        super(applicationContext);
        context = applicationContext;
    }

    public static UploadManagerSingleton getInstance(Context context) {
        if (INSTANCE == null) {
            // The current view-change notifier is swapped for null while the instance is built and
            // restored afterwards.
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            INSTANCE = new UploadManagerSingleton(context.getApplicationContext());
            // Must follow construction, since this is the only place the manager's shotStore field
            // gets a value here.
            INSTANCE.shotStore = UploadingShotStoreSingleton.getInstance(INSTANCE.context);
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return INSTANCE;
    }
}
