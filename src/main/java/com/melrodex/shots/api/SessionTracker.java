/*
 * Tracks app usage as a start date and a stop date held in userPrefs and reports them to the
 * /device/session endpoint. startSession either seeds both dates or, if both already exist, sends
 * the stored range. pauseSession moves the stop date forward, and stopSession and onLogout stamp
 * the stop date and then send. Each path checks whether the cached user is logged in; for a
 * logged-out user the dates are only cleared.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.DeviceIdProviderImpl;
import com.melrodex.shots.apiEvent.LogoutAPIEvent;
import com.melrodex.shots.data.AdSchedulePreferences;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.Map;

public class SessionTracker extends ApiIntentService {
    public static final String ACTION_SESSION_SENDED = "com.melrodex.shots.api.SessionService.ACTION_SESSION_SENDED";
    public static final String CLASS_NAME;
    com.melrodex.shots.data.ShotsDbHelper sessionStore;
    AdSchedulePreferences userPrefs;

    static {
        CLASS_NAME = SessionTracker.class.getName();
    }

    protected SessionTracker() {
        super(CLASS_NAME);
    }

    public final void startSession() {
        if (appData.getCachedUser().isLoggedIn()) {
            // If either date is missing, both are reset to now and nothing is sent, so only a
            // complete pair left from an earlier session is reported.
            if (userPrefs.getStartDate() == null || userPrefs.getStopDate() == null) {
                userPrefs.clearDates();
                userPrefs.setStartDate(new Date());
                userPrefs.setStopDate(new Date());
                return;
            }
            sendDeviceSession2();
            return;
        }
        userPrefs.clearDates();
    }

    public final void pauseSession() {
        if (appData.getCachedUser().isLoggedIn()) {
            if (userPrefs.getStartDate() == null) {
                // The start date is set only on the first pause, so repeated pauses widen the
                // range: pauses at 10:00 and 10:05 leave the start at 10:00 and the stop at 10:05.
                userPrefs.setStartDate(new Date());
            }
            userPrefs.setStopDate(new Date());
            return;
        }
        userPrefs.clearDates();
    }

    public final void stopSession() {
        userPrefs.setStopDate(new Date());
        sendDeviceSession2();
    }

    public final void onLogout() {
        // The logout event is posted right after the session request is queued, not after the
        // server answers it.
        sessionStore.vacuum();
        userPrefs.setStopDate(new Date());
        sendDeviceSession2();
        LogoutAPIEvent logoutAPIEvent = new LogoutAPIEvent();
        logoutAPIEvent.setTag(CLASS_NAME);
        logoutAPIEvent.setAction(ACTION_SESSION_SENDED);
        EventBus.getDefault().post(logoutAPIEvent);
    }

    private void sendDeviceSession2() {
        if (appData.getCachedUser().isLoggedIn()) {
            String udid = DeviceIdProviderImpl.create(getApplicationContext()).getDeviceId();
            if (userPrefs.hasDateRange()) {
                // Division binds before addition, so seconds are computed first: a start of
                // 1700000000500 ms gives 1700000000, and a delta of 30 then gives 1700000030.
                RequestParams request = new RequestParams("/device/session")
                        .addParam("start",
                                Long.toString(userPrefs.getServerTimeDelta() +
                                        userPrefs.getStartDate().getTime() / 1000))
                        .addParam("stop",
                                Long.toString(userPrefs.getServerTimeDelta() +
                                        userPrefs.getStopDate().getTime() / 1000))
                        .addParam("identifierForVendor", udid);
                Map<String, String> parms = serviceClient.buildParams(request, null);
                serviceClient.getApiInterface().sendDeviceSession(parms, new SessionSendCallback(this));
            }
            return;
        }
        userPrefs.clearDates();
    }
}
