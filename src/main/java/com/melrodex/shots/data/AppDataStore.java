/*
 * Lazily builds a single MessageRepository for the process and fills its fields by hand from other
 * singletons.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class AppDataStore extends MessageRepository {
    private static AppDataStore instance;
    private Context appContext;

    private AppDataStore(Context context) {
        this.appContext = context;
    }

    /**
     * Only the first call's context matters: it is reduced to the application context, and later
     * calls return the stored instance whatever context they pass.
     */
    public static AppDataStore getInstance(Context context) {
        if(instance == null) {
            // The current view-change notifier is replaced with null while the fields are set, and
            // the previous one is put back afterwards.
            org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            instance = new AppDataStore(context.getApplicationContext());
            AppDataStore store = instance;
            store.context = store.appContext;
            store.daoSessionProvider = SingletonShotsDbHelper.getInstance(store.appContext);
            store.userProvider = SingletonCurrentUserRepository.getInstance(store.appContext);
            store.serverClock = AdSchedulePreferencesProvider.getInstance(store.appContext);
            store.postProvider = PostRepositoryImpl.getInstance(store.appContext);
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
