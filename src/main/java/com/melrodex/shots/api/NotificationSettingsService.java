/*
 * Reads and changes the user's alert settings, and subscribes to or unsubscribes from a buddy,
 * sending each request through the serviceClient's API interface with a callback. Every alert call
 * goes to "/user/alerts3" with at most one setting attached. Its result comes through access$2900
 * as a PushNotificationAPIEvent carrying either the five returned values or a failure flag.
 * Subscription calls broadcast a start intent locally. Later, access$3000 or access$3100
 * broadcasts a finish or failure intent, and the failure path also resets the buddy's pending
 * state.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.apiEvent.PushNotificationAPIEvent;
import com.melrodex.shots.apiModels.NotificationSettingsResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.model.BuddyWrapper;

import java.util.Map;

public class NotificationSettingsService extends ApiIntentService {
    /**
     * Unlike the other services, the full class name is used here, and it is passed to the base
     * constructor.
     */
    private static String TAG = NotificationSettingsService.class.getName();
    BuddyRepository buddyStore;
    /**
     * Assigned in onCreate before super.onCreate, so it is ready before setSubscription or the
     * callbacks send any broadcast.
     */
    android.support.v4.content.LocalBroadcastManager localBroadcastManager;

    /**
     * tag is attached to a success event and failureTag to a failure event, so listeners can tell
     * which request an event answers.
     */
    static void access$2900(NotificationSettingsService service, NotificationSettingsResponse response, String tag, String failureTag) {
        if (response.isSuccess()) {
            PushNotificationAPIEvent pushNotificationAPIEvent = new PushNotificationAPIEvent(response.alerts.push,
                    response.alerts.chat_alert, response.alerts.chat_user_typing, response.alerts.likes_mode,
                    response.alerts.new_friends_mode);
            pushNotificationAPIEvent.setSuccess(true);
            pushNotificationAPIEvent.setTag(tag);
            de.greenrobot.event.EventBus.getDefault().post(pushNotificationAPIEvent);
        } else {
            postAlertsFailure(failureTag);
        }
    }

    static void access$3000(NotificationSettingsService service, ShotsServerResponse response, BuddyWrapper buddyWrapper, boolean z,
            String finishAction, String failureAction) {
        // On success, syncFlags(z) runs before the finish broadcast, so receivers see the updated
        // flags. Otherwise onSubscriptionFailed resets the pending state and broadcasts
        // failureAction.
        if (response.isSuccess()) {
            buddyWrapper.syncFlags(z);
            service.localBroadcastManager.sendBroadcast(new Intent(finishAction));
        } else {
            service.onSubscriptionFailed(buddyWrapper, failureAction);
        }
    }

    /**
     * Gives callbacks the same failure handling that an unsuccessful reply gets in access$3000.
     */
    static void access$3100(NotificationSettingsService service, BuddyWrapper buddyWrapper, String str) {
        service.onSubscriptionFailed(buddyWrapper, str);
    }

    /**
     * Lets callbacks post the alerts failure event with tag str.
     */
    static void access$3200(NotificationSettingsService service, String str) {
        postAlertsFailure(str);
    }

    protected NotificationSettingsService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        this.localBroadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(this);
        super.onCreate();
    }

    /**
     * Sends the path with no setting attached. Each setter below adds exactly one name and value
     * to the same path.
     */
    public final void loadAlerts() {
        updateAlerts(new RequestParams("/user/alerts3"));
    }

    public final void setPushAlert(int i) {
        updateAlerts(new RequestParams("/user/alerts3").addParamValue("push", Integer.valueOf(i)));
    }

    public final void setChatAlert(int i) {
        updateAlerts(new RequestParams("/user/alerts3").addParamValue("chat_alert", Integer.valueOf(i)));
    }

    public final void setChatUserTyping(int i) {
        updateAlerts(new RequestParams("/user/alerts3").addParamValue("chat_user_typing", Integer.valueOf(i)));
    }

    /**
     * likes_mode and new_friends_mode go as strings through addParam, while the other three
     * settings go as Integers through addParamValue.
     */
    public final void setLikesMode(String str) {
        updateAlerts(new RequestParams("/user/alerts3").addParam("likes_mode", str));
    }

    public final void setNewFriendsMode(String str) {
        updateAlerts(new RequestParams("/user/alerts3").addParam("new_friends_mode", str));
    }

    private void updateAlerts(RequestParams requestParams) {
        // A null flow event is passed to buildParams for every request in this class.
        Map<String, String> params = this.serviceClient.buildParams(requestParams, null);
        this.serviceClient.getApiInterface().getPushNotificationSettings(params, new NotificationSettingsCallback(this));
    }

    /**
     * A failure event carries no setting values, only success set to false and the tag.
     */
    static void postAlertsFailure(String str) {
        PushNotificationAPIEvent pushNotificationAPIEvent = new PushNotificationAPIEvent();
        pushNotificationAPIEvent.setSuccess(false);
        pushNotificationAPIEvent.setTag(str);
        de.greenrobot.event.EventBus.getDefault().post(pushNotificationAPIEvent);
    }

    public final void subscribe(long j) {
        BuddyWrapper buddy;
        // Subscribing needs the network, a stored buddy with this id, and an incoming request. If
        // any of them is missing, nothing is sent and no broadcast is made.
        if (isNetworkAvailable() && (buddy = this.buddyStore.getBuddy(j)) != null && buddy.hasIncomingRequest()) {
            setSubscription(buddy, true);
        }
    }

    public final void unsubscribe(long j) {
        BuddyWrapper buddy;
        // Mirrors subscribe, but requires an outgoing request.
        if (isNetworkAvailable() && (buddy = this.buddyStore.getBuddy(j)) != null && buddy.hasOutgoingRequest()) {
            setSubscription(buddy, false);
        }
    }

    /**
     * z picks one matching set. True gives the SUBSCRIBE_TO start, finish and failure actions with
     * "/user/subscribe". False gives the UN_SUBSCRIBE_TO set with "/user/unsubscribe". The start
     * broadcast goes out before the request is built.
     */
    private void setSubscription(BuddyWrapper buddyWrapper, boolean z) {
        String str2 = z ? "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICATION_SUBSCRIBE_TO_START" : "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICATION_UN_SUBSCRIBE_TO_START";
        String str3 = z ? "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICATION_SUBSCRIBE_TO_FINISH" : "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICATION_UN_SUBSCRIBE_TO_FINISH";
        String str4 = z ? "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICATION_SUBSCRIBE_TO_FAILURE" : "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICATION_UN_SUBSCRIBE_TO_FAILURE";
        String str5 = z ? "/user/subscribe" : "/user/unsubscribe";
        this.localBroadcastManager.sendBroadcast(new Intent(str2));
        RequestParams addParamValue = new RequestParams(str5).addParamValue("subscribe_to", Long.valueOf(buddyWrapper.getId()));
        Map<String, String> buildParams = this.serviceClient.buildParams(addParamValue, null);
        // str5 is always one of the two paths set above, so exactly one branch runs. Subscribe
        // uses ShotShareCallback and unsubscribe uses ShotShareFallbackCallback, and both receive
        // the finish and failure actions.
        if (str5.equals("/user/subscribe")) {
            this.serviceClient.getApiInterface().subscribeToUser(buildParams, new ShotShareCallback(this, buddyWrapper, z, str3, str4));
        } else if (str5.equals("/user/unsubscribe")) {
            this.serviceClient.getApiInterface().unsubscribeToUser(buildParams, new ShotShareFallbackCallback(this, buddyWrapper, z, str3, str4));
        }
    }

    /**
     * resetPending runs before the failure broadcast, so receivers see the cleared state.
     */
    private void onSubscriptionFailed(BuddyWrapper buddyWrapper, String str) {
        buddyWrapper.resetPending();
        this.localBroadcastManager.sendBroadcast(new Intent(str));
    }
}
