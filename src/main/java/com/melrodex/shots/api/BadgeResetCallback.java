/*
 * Handles the reply to a badge counter reset, which carries counters. Both entry points run the
 * base handling and then pass the counters to BadgeService to store, so the local badges reflect
 * the counts the server returns after the reset.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.BadgeCountResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class BadgeResetCallback extends ShotsApiCallback {

    private BadgeService service;

    BadgeResetCallback(final BadgeService service) {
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
        // The explicit super call avoids reentering this class's own handleResponse, which would
        // recurse without end.
        super.handleResponse(serverResponse, response);
        service.applyBadgeCounts(serverResponse.counters);
    }

    @Override
    public final void failure(final RetrofitError error) {
        super.failure(error);
    }
}
