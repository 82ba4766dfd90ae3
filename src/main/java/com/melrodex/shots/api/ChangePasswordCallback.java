/*
 * Receives the change-password reply. Both success entry points cast to ChangePasswordResponse and
 * run the base handling before UserService.onChangePasswordResponse, which also receives the
 * password captured at construction. Transport failures call onChangePasswordFailure with null as
 * its second argument.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ChangePasswordResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ChangePasswordCallback extends ShotsApiCallback  {

    private UserService owner;
    /**
     * Handed to the owner only on the response path; the failure path does not pass it on.
     */
    private String password;

    ChangePasswordCallback(UserService owner, String password) {
        this.owner = owner;
        this.password = password;
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        handleChangePassword((ChangePasswordResponse) r, response);
    }

    @Override
    public final void success(Object o, Response response) {
        handleChangePassword((ChangePasswordResponse) o, response);
    }

    private void handleChangePassword(ChangePasswordResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onChangePasswordResponse(owner, r, password);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onChangePasswordFailure(owner, null);
    }
}
