/*
 * Callback for a refresh of archived threads that only runs the shared ShotsApiCallback handling
 * on the reply or failure; it stores nothing and posts no event of its own, unlike the callback
 * used by loadArchivedThreads.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.MessagingListResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class ArchivedThreadsCallback extends ShotsApiCallback {
    ArchivedThreadsCallback(MessagingApi messagingApi) {
    }

    @Override
    public final void handleResponse(ShotsServerResponse baseResponse, Response response) {
        super.handleResponse((MessagingListResponse) baseResponse, response);
    }

    @Override
    public final void success(Object o, Response response) {
        super.handleResponse((MessagingListResponse) o, response);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
