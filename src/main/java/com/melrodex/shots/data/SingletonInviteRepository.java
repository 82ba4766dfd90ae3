/*
 * Lazily creates one InviteRepository backed by the shared database helper, using the application
 * context.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonInviteRepository extends InviteRepository {
    private static SingletonInviteRepository instance;
    private Context context;

    private SingletonInviteRepository(Context context) {
        this.context = context;
    }

    public static SingletonInviteRepository getInstance(Context context) {
        // Created on the first call only. Later calls ignore their context argument.
        if (instance == null) {
            OnViewChangedNotifier threadBoundHelper = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SingletonInviteRepository(context.getApplicationContext());
            instance.dbHelper = SingletonShotsDbHelper.getInstance(instance.context);
            OnViewChangedNotifier.replaceNotifier(threadBoundHelper);
        }
        return instance;
    }
}
