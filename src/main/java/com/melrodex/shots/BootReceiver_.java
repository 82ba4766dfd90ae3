/*
 * Before handing the broadcast to the inherited AppUpdateReceiver.onReceive, stores the received
 * context and sets the inherited pushManager field to the SingletonGcmRegistrar instance for that
 * context.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.gcm.SingletonGcmRegistrar;

public final class BootReceiver_ extends AppUpdateReceiver
{
    private Context appContext;

    public void onReceive(Context apppContext, Intent intent)
    {
        appContext = apppContext;
        pushManager = SingletonGcmRegistrar.getInstance(appContext);
        super.onReceive(apppContext, intent);
        intent.getAction();
        intent.getScheme();
    }
}
