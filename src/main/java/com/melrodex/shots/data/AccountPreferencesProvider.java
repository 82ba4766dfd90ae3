/*
 * Lazily creates one AccountPreferences subclass from the application context and returns that
 * object on every later call, so all callers share the same cached fields.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class AccountPreferencesProvider extends AccountPreferences {
    private static AccountPreferencesProvider instance;
    
    // Constructor
    private AccountPreferencesProvider(Context context) {
        super(context);
    }

    /**
     * The view-change notifier is set to null during construction and the previous one restored
     * after; later calls ignore their context argument.
     */
    public static AccountPreferencesProvider getInstance(Context context) {
        if (AccountPreferencesProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            AccountPreferencesProvider.instance = new AccountPreferencesProvider(context.getApplicationContext());
            // Restore view notifier
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
