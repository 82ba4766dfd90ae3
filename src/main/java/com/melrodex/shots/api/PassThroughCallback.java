/*
 * Callback for MessagingApi requests whose reply needs no extra work. Success replies go to the
 * base handleResponse and failures go to the base failure, and nothing else is done with either
 * outcome.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class PassThroughCallback extends ShotsApiCallback {
    PassThroughCallback(MessagingApi messagingApi) {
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
