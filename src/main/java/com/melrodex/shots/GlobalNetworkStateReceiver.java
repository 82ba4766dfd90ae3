/*
 * On each connectivity broadcast it reads the current state, lets networkStateMonitor filter out
 * unchanged states, and posts a ConnectionStateChangedEvent only for real changes.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrodex.shots.events.ConnectionStateChangedEvent;
import com.melrodex.shots.model.NetworkStateMonitor;

import de.greenrobot.event.EventBus;

/**
 * Tells the app, through ConnectionStateChangedEvent, when the device goes on or off line.
 */
public class GlobalNetworkStateReceiver extends BroadcastReceiver {

    /**
     * Must be set before the first broadcast, since onReceive calls it without a null check.
     */
    NetworkStateMonitor networkStateMonitor;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as offline, and so does one that exists but is not yet
        // connected.
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isConnected(context);
        // Repeated broadcasts for the same state are not passed on.
        if (networkStateMonitor.update(connected)) {
            EventBus.getDefault().post(new ConnectionStateChangedEvent(connected, true));
        }
    }
}
