/*
 * Handles the reply to a code verification. Replies run base handling, then
 * UserService.onVerifyCodeResponse with the key and value captured at construction. Transport
 * failures run the base failure step and call the owner's notifyCodeValidationFailed, which
 * receives neither string.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class TokenCallback extends ShotsApiCallback {

    private UserService owner;
    private String key;
    private String value;

    TokenCallback(UserService owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onVerifyCodeResponse(owner, r, key, value);
    }

    @Override
    public final void failure(RetrofitError error) {
        super.failure(error);
        owner.notifyCodeValidationFailed();
    }
}
