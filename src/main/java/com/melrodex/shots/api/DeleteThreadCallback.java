/*
 * Reports the outcome of a thread delete as a local broadcast with action
 * MessagingApi.CHAT_REMOVING_ACTION and a boolean SUCCESS extra. The extra is true only when the
 * server reply reports success. An unsuccessful reply or a Retrofit failure sends false, so
 * receivers get one broadcast per request either way.
 */
package com.melrodex.shots.api;

import android.content.Intent;

import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeleteThreadCallback extends ShotsApiCallback {
    /**
     * Its localBroadcast is read on every outcome, so the service must have run onCreate before a
     * reply arrives.
     */
    private MessagingApi messagingApi;

    DeleteThreadCallback(MessagingApi messagingApi) {
        this.messagingApi = messagingApi;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse baseResponse, Response response) {
        super.handleResponse(baseResponse, response);

        if (baseResponse.isSuccess()) {
            messagingApi.localBroadcast.sendBroadcast(new Intent(MessagingApi.CHAT_REMOVING_ACTION).putExtra("SUCCESS", true));
        } else {
            messagingApi.localBroadcast.sendBroadcast(new Intent(MessagingApi.CHAT_REMOVING_ACTION).putExtra("SUCCESS", false));
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        messagingApi.localBroadcast.sendBroadcast(new Intent(MessagingApi.CHAT_REMOVING_ACTION).putExtra("SUCCESS", false));
    }
}
