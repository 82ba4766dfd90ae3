/*
 * Handles the server reply to an accept-friend-request call made by
 * FriendsApi.acceptFriendRequest2. A successful reply removes the local follow request and posts
 * an accept-action event with success true. A transport failure posts the same action with success
 * false.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.FollowRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class AcceptRequestCallback extends ShotsApiCallback {
    private FollowRequest buddy;
    private FriendsApi friendsApi;
    private long buddyId;

    AcceptRequestCallback(FriendsApi api, FollowRequest buddy, long buddyId) {
        super();
        this.friendsApi = api;
        this.buddy = buddy;
        this.buddyId = buddyId;
    }

    @Override
    public final void success(Object obj, Response v2response) {
        // Delegates to handleResponse so both entry points share one handler.
        this.handleResponse(((ShotsServerResponse) obj), v2response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        super.handleResponse(response, v2response);

        if (response.isSuccess()) {
            // Removing first means the local request is already gone when subscribers handle the
            // event. A reply whose isSuccess is false runs only the base handling and posts
            // nothing.
            buddy.remove();
            friendsApi.postFollowEvent(buddyId, true, true);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        friendsApi.postFollowEvent(buddyId, false, true);
    }
}
