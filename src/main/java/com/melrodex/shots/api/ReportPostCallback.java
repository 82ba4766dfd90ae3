package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Base handling only, for both reply and failure. The PostService argument is not kept, so the
 * outcome never reaches the service.
 */
final class ReportPostCallback extends ShotsApiCallback {
    ReportPostCallback(PostService postService) {
    }

    @Override
    public final void success(Object obj, Response response) {
        super.onResponse((ShotsServerResponse) obj, response);
    }

    @Override
    public final void onResponse(ShotsServerResponse shotsServerResponse, Response response) {
        super.onResponse(shotsServerResponse, response);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
