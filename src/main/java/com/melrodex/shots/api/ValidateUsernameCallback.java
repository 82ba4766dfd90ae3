/*
 * Handles the reply to a username check. A reply with isSuccess true is cast to
 * UserVerifyCheckResponse, its text result is parsed into a boolean, and that is broadcast under
 * VALIDATE_USERNAME. A server-reported failure and a transport failure both call
 * UserService.onUsernameCheckFailure with the username captured at construction.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UserVerifyCheckResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ValidateUsernameCallback extends ShotsApiCallback {

    private UserService owner;
    private String username;

    ValidateUsernameCallback(UserService owner, String username) {
        this.owner = owner;
        this.username = username;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);

        if (r.isSuccess()) {
            // Boolean.parseBoolean returns true only for "true" in any letter case. "True" gives
            // true, while "available", "1" or null give false.
            boolean isAvailable = Boolean.parseBoolean(((UserVerifyCheckResponse) r).result);
            // SUCCESS here carries the availability answer, not whether the request itself
            // succeeded.
            owner.localBroadcastManager.sendBroadcast(
                    new Intent("com.melrodex.shots.api.UserService.VALIDATE_USERNAME")
                            .putExtra("com.melrodex.shots.api.UserService.SUCCESS", isAvailable));
        } else {
            UserService.onUsernameCheckFailure(owner, username);
        }
    }

    @Override public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onUsernameCheckFailure(owner, username);
    }
}
