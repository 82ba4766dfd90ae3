/*
 * Submits device details to the server in one direct request and then acts on the reply. If the
 * reply carries an alert object and the last shown alert is old enough, the alert's fields go out
 * as a local broadcast and the time is stored. An ImportAbortedException leads to the sign-out
 * broadcast instead.
 */
package com.melrodex.shots.api;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.melrodex.shots.UpdatePreferences;
import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.model.DeviceInfo;

public class DeviceService extends ApiIntentService {

    private static final String logTag3 = DeviceService.class.getSimpleName();

    UpdatePreferences alertStore;

    protected DeviceService() {
        super(logTag3);
    }

    public final void submit(final DeviceInfo device) {
        android.support.v4.d.a_2.b(logTag3, "submit device ");
        try {
            final RequestParams params = new RequestParams("device/submit");
            params.addParam("identifierForVendor", device.getSessionKey());
            params.addParam("token", device.getSessionSecret());
            params.addParam("lang", device.getClientId());
            params.addParam("devModel", device.getDeviceName());
            params.addParam("osVer", device.getAppVersion());
            params.addParamValue("tz", DeviceInfo.timezoneOffsetHours());
            // Unlike the badge and search calls, this one returns the reply string directly, so
            // parsing follows in the same call.
            String result = sendRequest(params);
            android.support.v4.d.a_2.b(logTag3, logTag3 + " submit device response " + result);
            final ApiResponse apiResult = new ApiResponse(result);
            final JsonObject device_info = apiResult.getObject();
            final JsonObject alert = ApiResponse.getObject(device_info, "alert");
            if (alert != null) {
                long lastUpdateTime = this.alertStore.getLastUpdateTime().get();
                long now = System.currentTimeMillis();
                // show an alert at most every 12 hours
                if(now > lastUpdateTime + 43200000L) {
                    android.support.v4.d.a_2.b(logTag3, "received an alert " + alert);
                    Intent alertIntent = new Intent(
                            "com.melrodex.shots.model.User.ACTION_ALERT_RECEIVED");
                    // The alert keys actionTitle and cancelTitle become the positiveButton and
                    // negativeButton extras.
                    alertIntent.putExtra("title", ApiResponse.getString(alert, "title"));
                    alertIntent.putExtra("message", ApiResponse.getString(alert, "message"));
                    alertIntent.putExtra("positiveButton",
                            ApiResponse.getString(alert, "actionTitle"));
                    alertIntent.putExtra("negativeButton",
                            ApiResponse.getString(alert, "cancelTitle"));
                    alertIntent.putExtra("linkURL", ApiResponse.getString(alert, "linkURL"));
                    LocalBroadcastManager.getInstance(getApplicationContext())
                            .sendBroadcast(alertIntent);
                    alertStore.getLastUpdateTime().put(now);
                }
            }
        }
        catch (ApiException e) {
            android.support.v4.d.a_2.a(logTag3, "submit request failed", e, "submit device");
        }
        catch (ImportAbortedException e) {
            signOutAfterPasswordChange();
        }
    }
}
