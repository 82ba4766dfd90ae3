/*
 * Handles the reply to a profile save for one UserSession. Replies run through base handling, then
 * UserService.onProfileUpdateResponse with that session. Transport failures call
 * onProfileUpdateFailure with the session, null, the string "-1" and null.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.UserSession;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ProfileSaveCallback extends ShotsApiCallback {

    private UserService owner;
    private UserSession shot;

    ProfileSaveCallback(UserService owner, UserSession shot) {
        this.owner = owner;
        this.shot = shot;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onProfileUpdateResponse(owner, r, shot);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        // The three fixed arguments are the same for every transport failure.
        UserService.onProfileUpdateFailure(owner, shot, null, "-1", null);
    }
}
