/*
 * Handles the reply to a privacy change for one UserSession. Replies run base handling, then
 * UserService.onPrivacyResponse with the stored session and refresh flag. Transport failures run
 * the base failure step and then onPrivacyFailure with the session.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.UserSession;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ShotRefreshCallback extends ShotsApiCallback {

    private UserService owner;
    private UserSession shot;
    /**
     * Not read here; it is forwarded unchanged to onPrivacyResponse.
     */
    private boolean refresh;

    ShotRefreshCallback(UserService owner, UserSession shot, boolean refresh) {
        this.owner = owner;
        this.shot = shot;
        this.refresh = refresh;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onPrivacyResponse(owner, r, shot, refresh);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onPrivacyFailure(owner, shot);
    }
}
