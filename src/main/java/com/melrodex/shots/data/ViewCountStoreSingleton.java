/*
 * Lazily builds one shared ViewCountStore bound to the application context, gives it the shared
 * database helper, and runs init. The first getInstance call creates the instance; later calls
 * return it and ignore their context.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class ViewCountStoreSingleton extends ViewCountStore {
    private static ViewCountStoreSingleton INSTANCE = null;
    private Context context;

    private ViewCountStoreSingleton(Context applicationContext) {
        this.context = applicationContext;
    }

    public static ViewCountStoreSingleton getInstance(Context context) {
        if (INSTANCE == null) {
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            INSTANCE = new ViewCountStoreSingleton(context.getApplicationContext());
            INSTANCE.session = SingletonShotsDbHelper.getInstance(INSTANCE.context);
            // init must come after session is set, because it reads the DAO from that helper.
            INSTANCE.init();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return INSTANCE;
    }
}
