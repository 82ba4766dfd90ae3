/*
 * Creates the single NotificationRepository from the application context and sets its database
 * helper before returning it. It also calls SingletonCurrentUserRepository.getInstance, so that
 * singleton exists once this one does, and the value it returns is not kept. Later calls return
 * the first instance and ignore their context.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class NotificationRepositoryProvider extends NotificationRepository {
    private static NotificationRepositoryProvider instance;

    private Context context;

    // Constructor
    private NotificationRepositoryProvider(Context context) {
        this.context = context;
    }

    public static NotificationRepositoryProvider getInstance(Context context) {
        if (NotificationRepositoryProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);

            // Set instance
            NotificationRepositoryProvider instance = NotificationRepositoryProvider.instance = new NotificationRepositoryProvider(context.getApplicationContext());

            // Initialize
            // SingletonCurrentUserRepository
            SingletonCurrentUserRepository.getInstance(instance.context);

            // ShotsDbHelper
            instance.daoSession = SingletonShotsDbHelper.getInstance(instance.context);

            // Restore view notifier
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
