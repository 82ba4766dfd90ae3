/*
 * Handles the server reply to a re-login request. Both success entry points cast to LoginResponse
 * and pass through handleLogin, which runs the base handling before UserService.onReloginResponse.
 * Transport failures run the base failure step, then the owner's handleLoginFailure.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.LoginResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class AuthCallback extends ShotsApiCallback {

    private UserService owner;

    AuthCallback(UserService owner) {
        this.owner = owner;
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        handleLogin((LoginResponse) r, response);
    }

    @Override
    public final void success(Object o, Response response) {
        handleLogin((LoginResponse) o, response);
    }

    /**
     * Base handling runs first, so the owner sees the response only after the shared processing.
     */
    private void handleLogin(LoginResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onReloginResponse(owner, r);
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
        owner.handleLoginFailure();
    }
}
