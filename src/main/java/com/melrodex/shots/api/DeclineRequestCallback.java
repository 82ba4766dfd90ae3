/*
 * Handles the reply to a decline-friend-request call from FriendsApi.declineFriendRequest2. Every
 * outcome posts a decline-action event through postFollowEvent. The event has success true after
 * the local request is removed, and false for an unsuccessful reply or a transport failure.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.FollowRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class DeclineRequestCallback extends ShotsApiCallback {
    private FollowRequest buddy;
    private FriendsApi friendsApi;
    private long buddyId;

    DeclineRequestCallback(FriendsApi api, FollowRequest buddy, long buddyId) {
        super();
        this.friendsApi = api;
        this.buddy = buddy;
        this.buddyId = buddyId;
    }

    @Override
    public final void success(Object obj, Response v2response) {
        // Delegates so both entry points share the handleResponse handling.
        this.handleResponse(((ShotsServerResponse) obj), v2response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        super.handleResponse(response, v2response);

        // Each branch posts exactly one event, so a listener waiting on this buddy id gets an
        // answer whether or not the server agrees.
        if (response.isSuccess()) {
            buddy.remove();
            friendsApi.postFollowEvent(buddyId, true, false);
        } else {
            friendsApi.postFollowEvent(buddyId, false, false);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        friendsApi.postFollowEvent(buddyId, false, false);
    }
}
