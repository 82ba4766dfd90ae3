/*
 * Fills DeviceService's dependencies in onCreate, then handles the single "submit" action by
 * passing the intent's device extra to submit. Any other action, or a missing extras bundle, is
 * ignored.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.UpdatePreferences;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.DeviceInfo;

public final class DeviceService_ extends DeviceService {

    public static DeviceServiceBuilder intent(Context context) {
        return new DeviceServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        // Unlike the repositories, alertStore is a new UpdatePreferences object each time the
        // service is created.
        alertStore = new UpdatePreferences(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        Bundle extras = intent.getExtras();
        // The cast assumes the device extra is a DeviceInfo; when the key is absent,
        // getSerializable returns null and submit receives null.
        if ("submit".equals(intent.getAction()) && extras != null) {
            super.submit((DeviceInfo) extras.getSerializable("device"));
        }
    }
}
