/*
 * Handles the reply to a privacy change for one UserSession. Replies run base handling and then
 * UserService.onPrivacyResponse with the session and the refresh flag.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.UserSession;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ShotFailureCallback extends ShotsApiCallback {

    private UserService owner;
    private UserSession shot;
    /**
     * Forwarded unchanged to onPrivacyResponse.
     */
    private boolean refresh;

    ShotFailureCallback(UserService owner, UserSession shot, boolean refresh) {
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
        // Only onPrivacyFailure runs; the base failure step is not invoked here.
        UserService.onPrivacyFailure(owner, shot);
    }
}
