/*
 * Holds one lazily built AdSchedulePreferences per process, created from the application context
 * with the view-change notifier set to null during construction and restored afterwards.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class AdSchedulePreferencesProvider extends AdSchedulePreferences {
    private static AdSchedulePreferencesProvider instance;

    private Context context;

    // Constructor
    private AdSchedulePreferencesProvider(Context context) {
        super(context);

        // This is the application context that getInstance passes in.
        this.context = context;
    }

    public static AdSchedulePreferencesProvider getInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (AdSchedulePreferencesProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            AdSchedulePreferencesProvider.instance = new AdSchedulePreferencesProvider(context.getApplicationContext());
            // Restore view notifier
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
