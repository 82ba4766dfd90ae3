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
        // Later calls return the first instance and ignore their context. The current-user
        // repository's return value is discarded; only the call's side effects remain.
        if (NotificationRepositoryProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.a.c.c previousNotifier = org.androidannotations.a.c.c.a((org.androidannotations.a.c.c) null);

            // Set instance
            NotificationRepositoryProvider instance = NotificationRepositoryProvider.instance = new NotificationRepositoryProvider(context.getApplicationContext());

            // Initialize
            // SingletonCurrentUserRepository
            SingletonCurrentUserRepository.getInstance(instance.context);

            // ShotsDbHelper
            instance.daoSession = SingletonShotsDbHelper.getInstance(instance.context);

            // Restore view notifier
            org.androidannotations.a.c.c.a(previousNotifier);
        }

        return instance;
    }
}
