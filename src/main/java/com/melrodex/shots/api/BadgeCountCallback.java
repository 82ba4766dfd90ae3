/*
 * Handles the reply to a badge counter request. Both the success and handleResponse entry points
 * run the base response handling and then give the returned counters to BadgeService, which stores
 * them and posts an update event when they are not null.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.BadgeCountResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class BadgeCountCallback extends ShotsApiCallback {

    private BadgeService service;

    BadgeCountCallback(final BadgeService service) {
        super();
        this.service = service;
    }

    @Override
    public final void handleResponse(final ShotsServerResponse serverResponse,
            final Response response) {
        handleCountsResponse((BadgeCountResponse) serverResponse, response);
    }

    @Override
    public final void success(final Object data, final Response response) {
        handleCountsResponse((BadgeCountResponse) data, response);
    }

    private void handleCountsResponse(final BadgeCountResponse serverResponse,
            final Response response) {
        // The base version is called explicitly, because calling handleResponse here would reenter
        // the override and loop.
        super.handleResponse(serverResponse, response);
        service.applyBadgeCounts(serverResponse.counters);
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
    }
}
