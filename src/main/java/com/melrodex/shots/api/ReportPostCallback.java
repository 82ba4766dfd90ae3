/*
 * Receives the result of the "/post/incident" request that PostService.reportInappropriate sends.
 * Success replies go to the base handleResponse and failures go to the base failure, with nothing
 * else done for either outcome.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ReportPostCallback extends ShotsApiCallback {
    ReportPostCallback(PostService postService) {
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
