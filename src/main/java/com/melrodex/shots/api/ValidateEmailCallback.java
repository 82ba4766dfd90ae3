/*
 * Handles the reply to an email check. A reply with isSuccess true is cast to
 * UserVerifyCheckResponse, and its text result becomes a boolean that is broadcast under
 * VALIDATE_EMAIL. A server-reported failure and a transport failure both call
 * UserService.onEmailCheckFailure with the email captured at construction.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UserVerifyCheckResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ValidateEmailCallback extends ShotsApiCallback {

    private UserService owner;
    private String email;

    ValidateEmailCallback(UserService owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);

        if (r.isSuccess()) {
            // Boolean.parseBoolean gives true only for "true" in any letter case. "TRUE" gives
            // true, while "yes", "1" or null give false.
            boolean isValid = Boolean.parseBoolean(((UserVerifyCheckResponse) r).result);
            // SUCCESS here carries the check's answer, not whether the request itself succeeded.
            owner.localBroadcastManager.sendBroadcast(
                    new Intent("com.melrodex.shots.api.UserService.VALIDATE_EMAIL")
                            .putExtra("com.melrodex.shots.api.UserService.SUCCESS", isValid));
        } else {
            UserService.onEmailCheckFailure(owner, email);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onEmailCheckFailure(owner, email);
    }
}
