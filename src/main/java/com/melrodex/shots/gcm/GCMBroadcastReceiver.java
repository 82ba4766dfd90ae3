/*
 * Receives push broadcasts, points the same intent at GCMIntentService_ by setting its component,
 * and starts that service while holding a wake lock, which onHandleIntent later releases with
 * completeWakefulIntent.
 */
package com.melrodex.shots.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

            final Intent serviceIntent =
                    intent.setComponent(new ComponentName(context.getPackageName(),
                            GCMIntentService_.class.getName()));
            startWakefulService(context, serviceIntent);
            setResultCode(Activity.RESULT_OK);
    }
}
