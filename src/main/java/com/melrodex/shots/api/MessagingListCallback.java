/*
 * Handles the server reply to a thread list page request. A successful reply goes to
 * MessagingApi.handleThreadList with archived set to false and the last id the request used. An
 * unsuccessful reply or a Retrofit failure posts ThreadsUpdatedEvent(false), the counterpart of
 * the true event posted after a successful save.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.MessagingListResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.event.ThreadsUpdatedEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class MessagingListCallback extends ShotsApiCallback {
    private MessagingApi messagingApi;
    /**
     * Null, zero or less means the first page was requested.
     */
    private Long lastId;

    MessagingListCallback(MessagingApi messagingApi, Long lastId) {
        this.messagingApi = messagingApi;
        this.lastId = lastId;
    }

    @Override
    public final void handleResponse(ShotsServerResponse baseResponse, Response response) {
        super.handleResponse((MessagingListResponse) baseResponse, response);
        if (baseResponse.isSuccess()) {
            messagingApi.handleThreadList((MessagingListResponse) baseResponse, lastId, false);
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new ThreadsUpdatedEvent(false));
        }
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((MessagingListResponse) o, response);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        de.greenrobot.event.EventBus.getDefault().post(new ThreadsUpdatedEvent(false));
    }
}
