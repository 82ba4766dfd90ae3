/*
 * Fills InstagramService's dependencies in onCreate and sends each intent to one of four import or
 * follow methods, according to its action. Every action reads a token from the extras, so an
 * intent without extras is dropped before any action is checked.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class InstagramService_ extends InstagramService {

    public static InstagramServiceBuilder intent(Context context) {
        return new InstagramServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        // requestSender and apiExecutor are both filled from ApiClient3.getInstance.
        requestSender = ApiClient3.getInstance(this);
        apiExecutor = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        database = BuddyRepositoryImpl.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // All four actions read extras, so this check comes before any action test.
        if (extras == null) {
            return;
        }
        if ("followShots".equals(action)) {
            // An intent without a token extra passes null to the called method.
            super.followShots(extras.getString("token"));
        } else if ("loadIdAndImportFriends".equals(action)) {
            super.loadIdAndImportFriends(extras.getString("token"));
        } else if ("loadIdAndImportAccount".equals(action)) {
            super.loadIdAndImportAccount(extras.getString("token"));
        } else if ("importFriends".equals(action)) {
            // A missing userId reads as 0 from the Bundle, so importFriends would get user 0.
            super.importFriends(extras.getString("token"), extras.getLong("userId"));
        }
    }
}
