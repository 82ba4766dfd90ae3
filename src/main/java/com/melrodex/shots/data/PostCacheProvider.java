/*
 * Builds the single LikeRepository subclass from the application context: dbHelper is set to the
 * shared database helper before initialize is called. Later calls return that first instance
 * whatever context they pass.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class PostCacheProvider extends LikeRepository {
    private static PostCacheProvider instance;
    private Context context;

    // Constructor
    private PostCacheProvider(Context context) {
        this.context = context;
    }

    // Get instance
    public static PostCacheProvider getInstance(Context context) {
        if (PostCacheProvider.instance == null) {
            // Suspend view notifier during injection
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);

            // Set instance
            PostCacheProvider.instance = new PostCacheProvider(context.getApplicationContext());

            // Initialize
            PostCacheProvider.instance.dbHelper = SingletonShotsDbHelper.getInstance(PostCacheProvider.instance.context);
            PostCacheProvider.instance.initialize();

            // Restore view notifier
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
