/*
 * Handles the reply to a phone update. Replies run through base handling, then
 * UserService.onPhoneUpdateResponse. Transport failures run the base failure step and then the
 * owner's notifyPhoneUpdateFailed.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class GenericResponseCallback extends ShotsApiCallback {
    private UserService owner;
    GenericResponseCallback(UserService owner){
        this.owner = owner;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onPhoneUpdateResponse(owner, r);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        owner.notifyPhoneUpdateFailed();
    }
}
