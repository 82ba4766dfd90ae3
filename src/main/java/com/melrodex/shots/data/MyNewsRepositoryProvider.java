/*
 * Builds the single MyNewsRepository and sets its services before returning it. The instance is
 * assigned first, then the post repository, database helper and buddy repository are filled in,
 * and initDaos runs last because it reads its session from daoSession. Later calls return that
 * first instance whatever context they pass.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class MyNewsRepositoryProvider extends MyNewsRepository {
    private static MyNewsRepositoryProvider instance;

    private Context context;

    // Constructor
    private MyNewsRepositoryProvider(Context context) {
        this.context = context;
    }

    public static MyNewsRepositoryProvider getInstance(Context context) {
        if (MyNewsRepositoryProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);

            // Set instance
            MyNewsRepositoryProvider instance = MyNewsRepositoryProvider.instance = new MyNewsRepositoryProvider(context.getApplicationContext());

            // Initialize
            // PostRepositoryImpl
            instance.userProfileLoader = PostRepositoryImpl.getInstance(instance.context);

            // ShotsDbHelper
            instance.daoSession = SingletonShotsDbHelper.getInstance(instance.context);

            // BuddyRepositoryImpl
            instance.shotLoader = BuddyRepositoryImpl.getInstance(instance.context);

            // Init daos
            instance.initDaos();

            // Restore view notifier
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
