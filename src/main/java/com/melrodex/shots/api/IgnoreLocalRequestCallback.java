/*
 * Handles the reply to ignoring a locally stored follow request, sent by
 * FriendsApi.ignoreLocalRequest. Success removes the stored request and posts a decline-action
 * event with success true. An unsuccessful reply or a transport failure posts it with false and
 * leaves the request stored.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.FollowRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class IgnoreLocalRequestCallback extends ShotsApiCallback {
    private FriendsApi fapi;
    private long buddyId;
    private FollowRequest buddy;

    IgnoreLocalRequestCallback(FriendsApi api, FollowRequest buddy, long buddyId) {
        super();
        this.fapi = api;
        this.buddy = buddy;
        this.buddyId = buddyId;
    }

    @Override
    public final void success(Object obj, Response v2response) {
        this.handleResponse(((ShotsServerResponse) obj), v2response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        super.handleResponse(response, v2response);

        if (response.isSuccess()) {
            // The stored request is removed only on success, before the event goes out.
            buddy.remove();
            fapi.postFollowEvent(buddyId, true, false);
        } else {
            fapi.postFollowEvent(buddyId, false, false);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        fapi.postFollowEvent(buddyId, false, false);
    }
}
