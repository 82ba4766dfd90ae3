/*
 * Fills LinkInfoService's dependencies in onCreate and runs fetchLinkInfo for the link carried by
 * a fetchLinkInfo intent. Any other action, or missing extras, is ignored.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.data.SingletonCurrentUserRepository;

public final class LinkInfoService_ extends LinkInfoService {

    /**
     * The builder returned here is LinkInfoRequestBuilder, whose name does not follow this class's
     * name.
     */
    public static LinkInfoRequestBuilder intent(Context context) {
        return new LinkInfoRequestBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        Bundle extras = intent.getExtras();
        // A fetchLinkInfo intent whose extras lack the link key passes null to fetchLinkInfo.
        if ("fetchLinkInfo".equals(intent.getAction()) && extras != null) {
            super.fetchLinkInfo(extras.getString("link"));
        }
    }
}
