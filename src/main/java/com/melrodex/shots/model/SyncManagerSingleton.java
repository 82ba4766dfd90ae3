/*
 * Creates one SyncManager for the whole process and fills its fields by hand from the application
 * context and the repository singletons. The first getInstance call does this wiring. Later calls
 * return the same object and ignore their context argument.
 */
package com.melrodex.shots.model;

import android.content.Context;

import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.data.PostCacheProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.SingletonInviteRepository;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SyncManagerSingleton extends SyncManager {

    private static SyncManagerSingleton instance;

    private Context appContext;

    private SyncManagerSingleton(Context context) {
        appContext = context;
    }

    public static SyncManagerSingleton getInstance(Context context) {
        if (instance == null) {
            // The current view-change notifier is replaced with null while the fields are wired,
            // and the previous one is put back afterwards.
            OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // The application context is kept instead of the caller's context, so the long-lived
            // instance does not hold an activity.
            instance = new SyncManagerSingleton(context.getApplicationContext());
            instance.userContext = new InvitePrefs(instance.appContext);
            instance.context = instance.appContext;
            instance.likeStore = PostCacheProvider.getInstance(instance.appContext);
            SingletonInviteRepository.getInstance(instance.appContext);
            instance.settings = SingletonCurrentUserRepository.getInstance(instance.appContext);
            AppDataStore.getInstance(instance.appContext);
            instance.followRequestList = FollowRequestRepositoryImpl.create(instance.appContext);
            instance.store = BuddyRepositoryImpl.getInstance(instance.appContext);
            OnViewChangedNotifier.replaceNotifier(previousScope);
        }
        return instance;
    }
}
