/*
 * Provides one SslSocketFactoryProvider for the process, created on the first getInstance call
 * from the application context and returned unchanged afterwards.
 */
package com.melrodex.shots.util;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedSslSocketFactoryProvider extends SslSocketFactoryProvider {

    private static SharedSslSocketFactoryProvider instance = null;
    /**
     * Separate from the superclass field of the same name; it holds the application context only
     * until the copy below.
     */
    private Context context;

    private SharedSslSocketFactoryProvider(final Context context) {
        this.context = context;
    }

    public static SharedSslSocketFactoryProvider getInstance(final Context context) {
        if (instance == null) {
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            final SharedSslSocketFactoryProvider provider = new SharedSslSocketFactoryProvider(context.getApplicationContext());
            instance = provider;
            // hands the root context to the superclass field
            ((SslSocketFactoryProvider) provider).context = provider.context;
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
