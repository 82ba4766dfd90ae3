/*
 * Lazily creates one CurrentUserRepository for the process on the application context and wires
 * its collaborators by hand.
 */
package com.melrodex.shots.data;

import android.content.Context;

import com.melrodex.shots.InvitePrefs;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonCurrentUserRepository extends CurrentUserRepository {

    private static SingletonCurrentUserRepository instance;

    private Context appContext;

    private SingletonCurrentUserRepository(Context context) {
        super(context);
        appContext = context;
    }

    public static SingletonCurrentUserRepository getInstance(Context context) {
        // The current view-change notifier is set aside during setup and put back afterwards.
        if (instance == null) {
            OnViewChangedNotifier threadBoundHelper = OnViewChangedNotifier.replaceNotifier(null);
            // Fields are assigned after the constructor, so methods that read context or dbHelper
            // work only once getInstance returns.
            instance = new SingletonCurrentUserRepository(context.getApplicationContext());
            instance.syncManager = new InvitePrefs(instance.appContext);
            instance.context = instance.appContext;
            instance.lastScreen = SingletonLastScreenStore.getInstance(instance.appContext);
            instance.dbHelper = SingletonShotsDbHelper.getInstance(instance.appContext);
            // Called with its result discarded, before PostRepositoryImpl is fetched.
            PostCacheProvider.getInstance(instance.appContext);
            instance.mediaCache = PostRepositoryImpl.getInstance(instance.appContext);
            instance.settingsStore = ContactSyncerSingleton.getInstance(instance.appContext);
            OnViewChangedNotifier.replaceNotifier(threadBoundHelper);
        }
        return instance;
    }
}
