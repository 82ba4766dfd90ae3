/*
 * When its broadcast arrives and the activity's enableSideMenu flag is off, wipes local state and
 * closes the activity. It clears the app preferences, the separate registration preferences and
 * the session store, and cancels six groups of notifications. With enableSideMenu on, the
 * broadcast does nothing at all.
 */
package com.melrodex.shots;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.shots.android.R;

final class LogoutReceiver extends BroadcastReceiver {

    private ShotsBaseActivity activity;

    LogoutReceiver(ShotsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!activity.enableSideMenu) {
            // The signed-in state lives with the user, not in these preferences, so it survives
            // while all of them are wiped.
            activity.preferences.clear();

            // These preferences come from gcmRegistration and are a separate file, so clearing
            // AppPreferences above does not touch them. commit writes synchronously, so they are
            // empty on disk before the steps that follow.
            SharedPreferences prefs = activity.gcmRegistration.getPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.commit();

            NotificationManager notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Each notification id comes from an integer resource. cancel removes only a
            // notification posted under that exact id with no tag.
            notificationManager.cancel(activity.getResources().getInteger(R.integer.GROUP_LIKE_PUSH_NOTIFICATIONS));
            notificationManager.cancel(activity.getResources().getInteger(R.integer.GROUP_PHOTO_PUSH_NOTIFICATIONS));
            notificationManager.cancel(activity.getResources().getInteger(R.integer.GROUP_USER_ACTION_NOTIFICATIONS));
            notificationManager.cancel(activity.getResources().getInteger(R.integer.GROUP_SHOTS_INSTANCE_MSG_NOTIFICATIONS));
            notificationManager.cancel(activity.getResources().getInteger(R.integer.GROUP_POST_PUSH_NOTIFICATIONS));
            notificationManager.cancel(activity.getResources().getInteger(R.integer.GROUP_USER_REQUEST_NOTIFICATIONS));

            activity.sessionStore.clearAll();
            // finish runs last, so the activity closes only after every store above has been
            // cleared.
            activity.finish();
        }
    }
}
