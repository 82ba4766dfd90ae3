/*
 * Handles the reply to a phone-number update. Replies pass through base handling and then
 * UserService.onPhoneNumberResponse with the PhoneNumber captured at construction. Transport
 * failures run the base failure step, then onPhoneNumberFailure, which gets no number.
 */
package com.melrodex.shots.api;

import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class PhoneUpdateCallback extends ShotsApiCallback {

    private UserService owner;
    /**
     * Only the response path uses this; failures report without it.
     */
    private Phonenumber.PhoneNumber phoneNumber;

    PhoneUpdateCallback(UserService owner, Phonenumber.PhoneNumber phoneNumber) {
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

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onPhoneNumberFailure(owner);
    }
}
