/*
 * Before the inherited NotificationReceiver.onReceive handles the broadcast, fills the avatarDao,
 * commentDao, userDao and postDao fields from repository factories called with the received
 * context.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.PostRepositoryImpl;

public final class NotificationActionReceiver_ extends NotificationReceiver
{
    private Context appContext;

    public void onReceive(Context apppContext, Intent intent)
    {
        appContext = apppContext;
        avatarDao = FollowRequestRepositoryImpl.create(appContext);
        commentDao = BuddyRepositoryImpl.getInstance(appContext);
        userDao = NotificationRepositoryProvider.getInstance(appContext);
        postDao = PostRepositoryImpl.getInstance(appContext);
        // Runs after all four fields are set; the action and scheme reads that follow discard
        // their values.
        super.onReceive(apppContext, intent);
        intent.getAction();
        intent.getScheme();
    }
}
