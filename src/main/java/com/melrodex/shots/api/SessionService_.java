/*
 * Sets up the session-tracking service's clients and stores, then maps four action strings to
 * SessionTracker calls. None of the actions reads extras, so an intent needs only its action.
 * Unknown or null actions are ignored.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public final class SessionService_
    extends SessionTracker
{
    public static SessionServiceBuilder create(Context context) {
        return new SessionServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = ((ConnectivityManager) getSystemService("connectivity"));
        requestSender = ApiClient3.getInstance(this);
        com.melrodex.shots.util.SharedLangUtils.getInstance(this);
        appData = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        userPrefs = com.melrodex.shots.data.AdSchedulePreferencesProvider.getInstance(this);
        session = com.melrodex.shots.data.SingletonCurrentUserRepository.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        com.melrodex.shots.DeviceIdProviderImpl.create(this);
        sessionStore = com.melrodex.shots.data.SingletonShotsDbHelper.getInstance(this);
        userPrefs = com.melrodex.shots.data.AdSchedulePreferencesProvider.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        // The mapping does not follow the names. sendSessionToServer calls stopSession,
        // sendSessionBeforeLogOut calls onLogout, changeStartDate calls startSession and
        // changeStopDate calls pauseSession.
        if ("sendSessionToServer".equals(action))
            super.stopSession();
        else
        if ("sendSessionBeforeLogOut".equals(action))
            super.onLogout();
        else
        if ("changeStartDate".equals(action))
            super.startSession();
        else
        if ("changeStopDate".equals(action))
            super.pauseSession();
    }

}
