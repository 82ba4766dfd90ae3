/*
 * Lazily builds one shared UploadingShotStore bound to the application context and assigns it the
 * database helper, post repository and current-user repository it needs. The first getInstance
 * call creates the instance; later calls return it and ignore their context.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class UploadingShotStoreSingleton extends UploadingShotStore {
    private static UploadingShotStoreSingleton INSTANCE = null;
    private Context context;

    private UploadingShotStoreSingleton(Context applicationContext) {
        this.context = applicationContext;
    }

    public static UploadingShotStoreSingleton getInstance(Context context) {
        if (INSTANCE == null) {
            // The current view-change notifier is set to null during setup and restored
            // afterwards.
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            INSTANCE = new UploadingShotStoreSingleton(context.getApplicationContext());
            // The private constructor stores only the context, so these fields are assigned here;
            // every query and toShot depends on them.
            INSTANCE.session = SingletonShotsDbHelper.getInstance(INSTANCE.context);
            INSTANCE.locationStore = PostRepositoryImpl.getInstance(INSTANCE.context);
            INSTANCE.userSession = SingletonCurrentUserRepository.getInstance(INSTANCE.context);
            BuddyRepositoryImpl.getInstance(INSTANCE.context);
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return INSTANCE;
    }
}
