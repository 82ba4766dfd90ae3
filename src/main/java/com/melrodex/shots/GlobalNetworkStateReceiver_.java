/*
 * Fills the inherited networkStateMonitor field from NetworkStateMonitor.getInstance using the
 * broadcast's Context, then hands the broadcast to the parent receiver, so the field is set before
 * the parent's onReceive runs.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.model.NetworkStateMonitor;

public final class GlobalNetworkStateReceiver_ extends GlobalNetworkStateReceiver {
    private Context context;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        this.networkStateMonitor = NetworkStateMonitor.getInstance(this.context);
        super.onReceive(context, intent);
        intent.getAction();
        intent.getScheme();
    }
}
