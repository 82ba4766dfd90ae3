// Stand-in for MobileAppTracker (install and session attribution): there is no attribution
// server here, so the tracker only keeps what it is told and measures nothing.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

public final class MobileAppTracker {
    private static MobileAppTracker instance;

    private final String advertiserId;
    private final String conversionKey;
    private String androidId;
    private String googleAdvertisingId;
    private boolean limitAdTracking;
    private String deviceId;
    private String macAddress;

    private MobileAppTracker(String advertiserId, String conversionKey) {
        this.advertiserId = advertiserId;
        this.conversionKey = conversionKey;
    }

    public static synchronized void init(Context context, String advertiserId, String conversionKey) {
        instance = new MobileAppTracker(advertiserId, conversionKey);
    }

    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public void setReferralSources(Activity activity) {
    }

    /**
     * Empty in this stub, so nothing is measured or sent, unlike MobileAppTracker, which reports
     * the app's session to its attribution server.
     */
    public void measureSession() {
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setGoogleAdvertisingId(String id, boolean limitAdTracking) {
        this.googleAdvertisingId = id;
        this.limitAdTracking = limitAdTracking;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
