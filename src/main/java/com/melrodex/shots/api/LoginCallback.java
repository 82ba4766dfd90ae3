/*
 * Handles the login reply. Both success entry points cast to LoginResponse and pass through
 * handleLogin, which runs base handling before UserService.onLoginResponse. Failures call
 * onLoginFailure with null first, the same account and the error's message text.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.LoginResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.TwitterAccount;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class LoginCallback extends ShotsApiCallback {

    private UserService owner;
    /**
     * Passed unchanged to both the response hook and the failure hook.
     */
    private TwitterAccount twitterAccount;

    LoginCallback(UserService owner, TwitterAccount twitterAccount) {
        this.owner = owner;
        this.twitterAccount = twitterAccount;
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        handleLogin((LoginResponse) r, response);
    }

    @Override
    public final void success(Object o, Response response) {
        handleLogin((LoginResponse) o, response);
    }

    private void handleLogin(LoginResponse r, Response response) {
        super.handleResponse(r, response);
        // The last argument is always null from this callback.
        UserService.onLoginResponse(owner, r, twitterAccount, null);
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
        UserService.onLoginFailure(owner, null, twitterAccount, error.getMessage());
    }
}
