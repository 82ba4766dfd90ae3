/*
 * Holds the same shot, notify flag, caption and share type as ShotShareCallback and forwards
 * outcomes to the same NotificationSettingsService methods. Handled responses go to access$3000
 * after the base checks, and network failures go to access$3100. The two classes behave
 * identically, so a change to the result handling in one should be matched in the other.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.BuddyWrapper;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ShotShareFallbackCallback extends ShotsApiCallback {
    private NotificationSettingsService api;
    private BuddyWrapper shot;
    private boolean shouldNotify;
    private String caption;
    private String shareType;

    ShotShareFallbackCallback(NotificationSettingsService api, BuddyWrapper shot, boolean shouldNotify,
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
