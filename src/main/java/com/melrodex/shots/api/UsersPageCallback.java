/*
 * Handles one page of a followers or following list. Both success entry points cast to
 * UsersListResponse and run base handling before UserService.onFollowersResponse. That call gets
 * the response, the user id, the page info read from the response and the branch flag. Transport
 * failures run the base failure step and then onFollowersFailure with the user id.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UsersListResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class UsersPageCallback extends ShotsApiCallback {

    private UserService owner;
    private long userId;
    private boolean fromBranch;

    UsersPageCallback(UserService owner, long userId, boolean fromBranch) {
        this.owner = owner;
        this.userId = userId;
        this.fromBranch = fromBranch;
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        handleUsersList((UsersListResponse) r, response);
    }

    @Override
    public final void success(Object o, Response response) {
        handleUsersList((UsersListResponse) o, response);
    }

    private void handleUsersList(UsersListResponse r, Response response) {
        super.handleResponse(r, response);
        // pageInfo is read from the response, so the page position comes from the server, not from
        // the cursor sent.
        UserService.onFollowersResponse(owner, r, userId, r.pageInfo, fromBranch);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onFollowersFailure(owner, userId);
    }
}
