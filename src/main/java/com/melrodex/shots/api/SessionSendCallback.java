/*
 * Callback for the device-session upload started by SessionTracker. Every handled response,
 * successful or not, clears the tracker's stored session dates after the base checks, while a
 * network failure leaves the dates in place.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class SessionSendCallback extends ShotsApiCallback {
    private SessionTracker tracker;

    SessionSendCallback(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse shotsServerResponse, Response httpResponse) {
        super.handleResponse(shotsServerResponse, httpResponse);
        this.tracker.userPrefs.clearDates();
    }

    @Override
    public final void failure(RetrofitError error) {
        super.failure(error);
    }
}
