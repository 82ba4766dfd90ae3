package com.melrodex.shots.data;

import android.content.Context;

public final class PhoneNumberPreferencesProvider extends PhoneNumberPreferences {
    private static PhoneNumberPreferencesProvider instance;

    // Constructor
    private PhoneNumberPreferencesProvider(Context context) {
        super(context);
    }

    public static PhoneNumberPreferencesProvider getInstance(Context context) {
        // Later calls return the first instance and ignore their context. Only the application
        // context reaches the preferences.
        if (PhoneNumberPreferencesProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.a.c.c previousNotifier = org.androidannotations.a.c.c.a((org.androidannotations.a.c.c) null);
            PhoneNumberPreferencesProvider.instance = new PhoneNumberPreferencesProvider(context.getApplicationContext());
            // Restore view notifier
            org.androidannotations.a.c.c.a(previousNotifier);
        }

        return instance;
    }
}
