package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Successful replies get only the base handling. On failure, the threadId is handed to
 * flagMessage.
 */
final class ThreadLoadCallback extends ShotsApiCallback {
    private MessagingApi dataManager;
    private long threadId;

    ThreadLoadCallback(MessagingApi messagingApi, long j) {
        this.dataManager = messagingApi;
        this.threadId = j;
    }

    /**
     * success and handleResponse both go straight to the base handleResponse, so nothing else happens on
     * success.
     */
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
        this.dataManager.flagMessage(this.threadId);
    }
}
