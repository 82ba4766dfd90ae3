/*
 * Creates the notification-settings service's clients, then maps each settings intent to one
 * NotificationSettingsService call. That call subscribes to or unsubscribes from a user, loads the
 * alert settings, or sets one alert or mode value. Inherited fields are assigned in onCreate
 * before super.onCreate. Apart from getPushNotificationsSettings, each action needs a non-null
 * extras bundle. An action that fails its test or matches none does nothing.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

public final class PushNotificationService_
    extends NotificationSettingsService
{
    public static PushNotificationServiceBuilder create(Context context) {
        return new PushNotificationServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
        com.melrodex.shots.data.AdSchedulePreferencesProvider.getInstance(this);
        com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        com.melrodex.shots.util.SharedLangUtils.getInstance(this);
        session = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        buddyStore = com.melrodex.shots.data.BuddyRepositoryImpl.getInstance(this);
        com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras;
        if (("setSubscribeTo".equals(action)) && (intent.getExtras() != null)) {
            extras = intent.getExtras();
            // user_id reads as 0 when absent, and the same holds for the unsubscribe branch.
            super.subscribe(extras.getLong("user_id"));
        } else
        if ("getPushNotificationsSettings".equals(action))
        {
            super.loadAlerts();
        } else
        {
            // These branches return early instead of chaining else-if; at most one superclass call
            // still happens per intent.
            if (("setUnSubscribeTo".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.unsubscribe(extras.getLong("user_id"));
                return;
            }
            // The mode setters read the value extra as a String, while the typing, push and chat
            // setters read it as an int. The sender must store value with the matching type,
            // because an int read of a missing or String value yields 0 and a String read of a
            // missing value yields null.
            if (("setNewFriendsMode".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.setNewFriendsMode(extras.getString("value"));
                return;
            }
            if (("setChatUserTyping".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.setChatUserTyping(extras.getInt("value"));
                return;
            }
            if (("setPush".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.setPushAlert(extras.getInt("value"));
                return;
            }
            if (("setChatAlert".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.setChatAlert(extras.getInt("value"));
                return;
            }
            if (("setLikesMode".equals(action)) && (intent.getExtras() != null)) {
                extras = intent.getExtras();
                super.setLikesMode(extras.getString("value"));
                return;
            }
        }
    }

}
