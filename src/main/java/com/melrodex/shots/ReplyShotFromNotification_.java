/*
 * Sets the inherited accountStore field from AccountStore.getInstance with the incoming Context
 * before delegating to BaseShotReceiver.onReceive, which therefore sees the store already
 * assigned.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.data.AccountStore;

public final class ReplyShotFromNotification_ extends BaseShotReceiver {
    private Context context;

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context;
        this.accountStore = AccountStore.getInstance(this.context);
        super.onReceive(context, intent);
        intent.getAction();
        intent.getScheme();
    }
}
