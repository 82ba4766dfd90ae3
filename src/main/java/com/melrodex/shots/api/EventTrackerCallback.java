/*
 * Handles the reply to an event post by running only the base response and failure handling;
 * nothing else is done with the result.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class EventTrackerCallback extends ShotsApiCallback {

    EventTrackerCallback(final EventTrackerTask eventTrackerTask) {
        super();
    }

    @Override
    public final void success(final Object data, final Response response) {
        // Calls the base handling directly, which is the same path the handleResponse override
        // takes.
        super.handleResponse((ShotsServerResponse) data, response);
    }

    @Override
    public final void handleResponse(final ShotsServerResponse serverResponse,
            final Response response) {
        super.handleResponse(serverResponse, response);
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
    }
}
