/*
 * Before delegating to BaseActionReceiver.onReceive, assigns the inherited appDataInitializer and
 * requestDataSource fields from their getInstance methods using the received Context, so both are
 * set by the time the parent handles the intent.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.data.AppDataInitializer;
import com.melrodex.shots.data.RequestDataSource;

public final class UserActionFromNotification_ extends BaseActionReceiver {
    private Context context;

    @Override
    public final void onReceive(Context receivedContext, Intent intent) {
        this.context = receivedContext;
        this.appDataInitializer = AppDataInitializer.getInstance(this.context);
        this.requestDataSource = RequestDataSource.getInstance(this.context);
        super.onReceive(receivedContext, intent);
        intent.getAction();
        intent.getScheme();
    }
}
