/*
 * Loads the pending friend requests asked for by FriendsApi.fetchFriendRequests into local
 * storage. On a successful reply, the users behind the requests are saved as buddies and the
 * stored requests are replaced with the server's list. FollowRequestsLoadedEvent(true) is then
 * posted. An unsuccessful reply or a transport failure goes through
 * FriendsApi.onFriendRequestsFailed, which posts the same event with false.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.FollowRequestDb;
import com.melrodex.shots.apiModels.FriendRequestsResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.event.FollowRequestsLoadedEvent;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class FriendRequestsCallback extends ShotsApiCallback {
    private FriendsApi friendsApi;

    FriendRequestsCallback(FriendsApi api) {
        super();
        this.friendsApi = api;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        // The cast picks the private FriendRequestsResponse overload; passing the base type would
        // call this method again.
        this.handleResponse(((FriendRequestsResponse) response), v2response);
    }

    @Override
    public final void success(Object obj, Response v2response) {
        this.handleResponse(((FriendRequestsResponse) obj), v2response);
    }

    /**
     * Both entry points end here, so the base handleResponse runs once per reply. Buddies are saved
     * before the requests are replaced, and the loaded event is posted only after both.
     */
    private void handleResponse(FriendRequestsResponse response, Response v2response) {
        super.handleResponse(response, v2response);
        if (response.isSuccess()) {
            ArrayList<FollowRequestDb> requests = response.getFollowRequestDbs();
            ArrayList<BuddyDb> buddies = response.getBuddyDbs();

            this.friendsApi.buddyRepo.saveBuddies(buddies);
            this.friendsApi.followRequestRepo.replaceAll(requests);

            friendsApi.eventBus.post(new FollowRequestsLoadedEvent(true));
        } else {
            // Routing both failure paths through one FriendsApi method keeps the false event
            // identical whatever the cause.
            friendsApi.onFriendRequestsFailed();
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        friendsApi.onFriendRequestsFailed();
    }
}
