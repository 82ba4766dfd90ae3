/*
 * Handles a phone-number update reply like PhoneUpdateCallback on the success side. It passes the
 * response and stored PhoneNumber to UserService.onPhoneNumberResponse after base handling.
 */
package com.melrodex.shots.api;

import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class PhoneUpdateFailureCallback extends ShotsApiCallback {

    private UserService owner;
    private Phonenumber.PhoneNumber phoneNumber;

    PhoneUpdateFailureCallback(UserService owner, Phonenumber.PhoneNumber phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onPhoneNumberResponse(owner, r, phoneNumber);
    }

    /**
     * Only onPhoneNumberFailure runs here; the base failure step is not invoked.
     */
    @Override public final void failure(RetrofitError retrofitError) {
        UserService.onPhoneNumberFailure(owner);
    }
}
