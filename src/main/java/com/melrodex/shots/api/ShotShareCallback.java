/*
 * Retrofit callback for a shot-share request. It keeps the shot, notify flag, caption and share
 * type so the outcome can be handed back to NotificationSettingsService. After the base checks,
 * every handled response, successful or not, goes to access$3000 with all of that context. A
 * network failure goes to access$3100 with only the shot and the share type.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.BuddyWrapper;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ShotShareCallback extends ShotsApiCallback {
    private NotificationSettingsService api;
    private BuddyWrapper shot;
    private boolean shouldNotify;
    private String caption;
    private String shareType;

    ShotShareCallback(NotificationSettingsService api, BuddyWrapper shot, boolean shouldNotify,
                      String caption, String shareType) {
        this.api = api;
        this.shot = shot;
        this.shouldNotify = shouldNotify;
        this.caption = caption;
        this.shareType = shareType;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response httpResponse) {
        super.handleResponse(response, httpResponse);
        NotificationSettingsService.access$3000(api, response, shot, shouldNotify, caption, shareType);
    }

    @Override
    public final void failure(RetrofitError error) {
        super.failure(error);
        NotificationSettingsService.access$3100(api, shot, shareType);
    }
}
