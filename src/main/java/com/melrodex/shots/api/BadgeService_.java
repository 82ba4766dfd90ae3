/*
 * Fills the fields BadgeService needs, then sends each queued intent to a BadgeService method
 * chosen by its action. onCreate assigns every field before it calls super.onCreate, so the base
 * service starts with its dependencies already set. onHandleIntent always runs the base handler
 * before it dispatches, and an intent whose action matches none of the checks is ignored.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class BadgeService_ extends BadgeService {

    /**
     * Callers start here: the returned builder makes intents aimed at this service.
     */
    public static BadgeServiceBuilder intent(Context context) {
        return new BadgeServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        // appData and session are both filled from the same
        // SingletonCurrentUserRepository.getInstance call.
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        badgeStore = DataHelper.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        // getBadgeCounters needs no extras, so it is tested before the extras null check; the
        // other two actions return silently when there are no extras.
        if ("getBadgeCounters".equals(action)) {
            super.requestBadgeCounts();
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        if ("handleInitBadgeCounts".equals(action)) {
            // The response arrives as a string extra, and a missing key passes null to
            // handleInitBadgeCounts.
            super.handleInitBadgeCounts(extras.getString("initBadgeCountsResponse"));
        } else if ("resetBadgeCounters".equals(action)) {
            super.resetBadgeCounters(extras.getString("badgeType"));
        }
    }
}
