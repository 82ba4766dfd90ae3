/*
 * Builds a FollowRequestRepository wired to the shared database helper and initializes its DAO at
 * construction.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class FollowRequestRepositoryImpl extends FollowRequestRepository {
    private Context appContext;

    private FollowRequestRepositoryImpl(Context context) {
        appContext = context;
        this.context = appContext;
        this.dbHelper = SingletonShotsDbHelper.getInstance((Context) appContext);
        initialize();

    }

    /**
     * Each call returns a new instance, and each one registers itself as a reload listener on the
     * shared helper.
     */
    public static FollowRequestRepositoryImpl create(Context context)
    {
        return new FollowRequestRepositoryImpl(context);
    }

}
