/*
 * Callback for a single-message delete that hands the reply or failure to the shared
 * ShotsApiCallback handling only; success casts the Retrofit body to ShotsServerResponse, and no
 * local data or event is changed here.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeleteMessageCallback extends ShotsApiCallback {
    DeleteMessageCallback(MessagingApi messagingApi) {
    }

    @Override
    public final void success(Object o, Response response) {
        super.handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse baseResponse, Response response) {
        super.handleResponse(baseResponse, response);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
