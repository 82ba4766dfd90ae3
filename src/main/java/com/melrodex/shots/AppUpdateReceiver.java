/*
 * Logs that the app was updated or replaced when the broadcast arrives, then asks the push
 * registrar held in pushManager to register again.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melrodex.shots.gcm.GcmRegistrar;

public class AppUpdateReceiver extends BroadcastReceiver {

    GcmRegistrar pushManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(AppUpdateReceiver.class.getSimpleName(), "Shots updated/replaced");
        pushManager.register();
    }

}
