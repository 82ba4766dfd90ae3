/*
 * A Retrofit callback for one sign-up request. It keeps the broadcast action names and sign-in
 * flag for that step, and hands the outcome to SignupController.onSignupResponse.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.LoginResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hands each sign-up reply, or a failed call as no reply, to SignupController.
 */
final class SignupCallback extends ShotsApiCallback<LoginResponse> {
    private final SignupController owner;
    /**
     * The action suffixes and sign-in flag are fixed when the callback is made for a request, and
     * are passed back unchanged with its reply.
     */
    private final String successAction;
    private final String failureAction;
    private final boolean signIn;

    SignupCallback(SignupController owner, String successAction, String failureAction, boolean signIn) {
        this.owner = owner;
        this.successAction = successAction;
        this.failureAction = failureAction;
        this.signIn = signIn;
    }

    @Override
    public final void handleResponse(LoginResponse response, Response httpResponse) {
        // Base handling runs first; then the controller gets the reply, which it checks itself for
        // success.
        super.handleResponse(response, httpResponse);
        owner.onSignupResponse(response, successAction, failureAction, signIn);
    }

    @Override
    public final void failure(RetrofitError error) {
        super.failure(error);
        // Passing null here makes onSignupResponse broadcast the failure action with SUCCESS set
        // to false and no ERROR_CODE or DESCRIPTION extras.
        owner.onSignupResponse(null, successAction, failureAction, signIn);
    }
}
