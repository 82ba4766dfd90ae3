/*
 * Keeps one process-wide DeviceInfo built on the application context. On first creation it fills
 * the inherited WiFi, telephony and context fields, then starts a DeviceInfoTask thread on that
 * instance.
 */
package com.melrodex.shots;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceInfo
        extends MobileAppTrackerHelper {

    private Context appContext;
    private static DeviceInfo instance;

    private DeviceInfo(Context context) {
        super(context);
        this.appContext = context;
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            // replaceNotifier hands back the current notifier, which is restored at the end, so
            // construction runs with no notifier set.
            final OnViewChangedNotifier bg = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            // Using the application context means the singleton holds no short-lived context
            // passed by a caller.
            instance = new DeviceInfo(context.getApplicationContext());
            instance.wifiManager = (WifiManager) instance.appContext.getSystemService(Context.WIFI_SERVICE);
            instance.telephonyManager = (TelephonyManager) instance.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            instance.context = instance.appContext;
            // The thread starts only after the managers and context are assigned, so the task sees
            // them filled.
            Thread t = new Thread(new DeviceInfoTask(instance));
            t.start();
            OnViewChangedNotifier.replaceNotifier(bg);
        }
        return instance;
    }
}
