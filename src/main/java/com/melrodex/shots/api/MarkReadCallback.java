/*
 * Callback for marking a thread read: the reply or failure goes through the shared
 * ShotsApiCallback handling only, and a successful reply posts no event and touches no local data.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class MarkReadCallback extends ShotsApiCallback {
    MarkReadCallback(MessagingApi messagingApi) {
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse baseResponse, Response response) {
        super.handleResponse(baseResponse, response);
        if (baseResponse.isSuccess()) {
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
