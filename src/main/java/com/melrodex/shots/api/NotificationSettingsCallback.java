/*
 * Retrofit callback for notification-settings requests that routes results back into
 * NotificationSettingsService. Both success and handleResponse go through handleSettingsResponse.
 * That method casts to NotificationSettingsResponse, runs the base checks, then hands the response
 * to the service together with a finish action name and a failure action name. failure runs the
 * base handler and passes only the failure action name.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.NotificationSettingsResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class NotificationSettingsCallback extends ShotsApiCallback {
    private NotificationSettingsService service;

    NotificationSettingsCallback(NotificationSettingsService service) {
        this.service = service;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response httpResponse) {
        // The cast throws ClassCastException if the server reply is any other ShotsServerResponse
        // type.
        handleSettingsResponse((NotificationSettingsResponse) response, httpResponse);
    }

    @Override
    public final void success(Object o, Response response) {
        handleSettingsResponse((NotificationSettingsResponse) o, response);
    }

    private void handleSettingsResponse(NotificationSettingsResponse nsr, Response httpResponse) {
        super.handleResponse(nsr, httpResponse);
        NotificationSettingsService.access$2900(this.service, nsr,
                "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICAITON_SET_FINISH",
                "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICAITON_SET_FAILURE");
    }

    @Override
    public final void failure(RetrofitError error) {
        super.failure(error);
        NotificationSettingsService.access$3200(this.service,
                "com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICAITON_SET_FAILURE");
    }
}
