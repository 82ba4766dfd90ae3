/*
 * Holds the single UserSearchService instance and, after construction, fills its inherited fields
 * from other singletons.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.data.BuddyRepositoryImpl;

public final class UserSearchServiceImpl extends UserSearchService {
    private static UserSearchServiceImpl instance;
    private Context context5;

    private UserSearchServiceImpl(Context context) {
        this.context5 = context;
    }

    public static UserSearchServiceImpl getInstance(Context context) {
        if (instance == null) {
            // The current notifier is set to null during construction and restored afterwards, so
            // setup does not run against whatever notifier is active.
            org.androidannotations.api.view.OnViewChangedNotifier holder_previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the long-lived instance
            // does not hold on to the caller's own context.
            instance = new UserSearchServiceImpl(context.getApplicationContext());
            instance.afterInject();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(holder_previous);
        }
        return instance;
    }

    private void afterInject() {
        context = context5;
        ApiClient3.getInstance(context5);
        serviceClient = ShotsApiClient
                .getInstance(context5);
        buddyStore = BuddyRepositoryImpl.getInstance(context5);
    }
}
