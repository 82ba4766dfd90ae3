/*
 * Provides one ImageLoader2 for the process, built from the application context on the first
 * getInstance call and returned unchanged on every later call.
 */
package com.melrodex.shots.ui.components.imageholder;

import android.content.Context;

import com.melrodex.shots.ShotsFeaturePreferences;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppImageLoader extends ImageLoader2 {

    private static AppImageLoader instance = null;
    private Context context;

    private AppImageLoader(final Context context) {
        this.context = context;
    }

    public static AppImageLoader getInstance(final Context context) {
        if (instance == null) {
            // The current OnViewChangedNotifier is swapped for null while the instance is built,
            // and the saved one is put back at the end.
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            final AppImageLoader loader = new AppImageLoader(context.getApplicationContext());
            instance = loader;
            // The superclass context must be assigned before initPicasso runs, because initPicasso
            // reads resources and builds Picasso from that field.
            new ShotsFeaturePreferences(loader.context);
            // hands the root context to the superclass field
            ((ImageLoader2) loader).context = loader.context;
            loader.initPicasso();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }
}
