/*
 * Receives the result of the ad-close request that PostService.closeAd2 sends. Success replies go
 * to the base handleResponse and failures go to the base failure, with no extra work for either
 * outcome.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class CloseAdCallback extends ShotsApiCallback {
    CloseAdCallback(PostService postService) {
    }

    @Override
    public final void success(Object obj, Response response) {
        super.handleResponse((ShotsServerResponse) obj, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse shotsServerResponse, Response response) {
        super.handleResponse(shotsServerResponse, response);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
