/*
 * Creates one PhoneNumberPreferences from the application context on the first call and returns it
 * afterwards, so every caller locks on the same synchronized object.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class PhoneNumberPreferencesProvider extends PhoneNumberPreferences {
    private static PhoneNumberPreferencesProvider instance;

    // Constructor
    private PhoneNumberPreferencesProvider(Context context) {
        super(context);
    }

    /**
     * The view-change notifier is set to null during construction and restored after, as in the
     * other providers.
     */
    public static PhoneNumberPreferencesProvider getInstance(Context context) {
        if (PhoneNumberPreferencesProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            PhoneNumberPreferencesProvider.instance = new PhoneNumberPreferencesProvider(context.getApplicationContext());
            // Restore view notifier
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
