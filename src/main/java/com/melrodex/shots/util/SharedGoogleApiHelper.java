/*
 * Keeps one GoogleApiHelper for the process, built from the application context on the first
 * getInstance call, so the Google API client is created and connected only once.
 */
package com.melrodex.shots.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedGoogleApiHelper extends GoogleApiHelper {

    private static SharedGoogleApiHelper instance = null;

    private SharedGoogleApiHelper(Context context) {
        super(context);
    }

    public static SharedGoogleApiHelper getInstance(final Context context) {
        if (instance == null) {
            // The current notifier is cleared while the helper is built and the previous one is
            // restored afterwards.
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SharedGoogleApiHelper(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
