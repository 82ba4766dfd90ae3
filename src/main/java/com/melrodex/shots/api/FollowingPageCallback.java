/*
 * Adapts one followers-page request to UserService, carrying the owner, the requested user and the
 * branch flag from the request into each reply.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UsersListResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The userId comes from the request, not the response, so each followers page stays tied to the
 * user that was asked for.
 */
final class FollowingPageCallback extends ShotsApiCallback {

    /**
     * These three values are set once in the constructor and then only read.
     */
    private UserService owner;
    private long userId;
    private boolean fromBranch;

    FollowingPageCallback(UserService owner, long userId, boolean fromBranch) {
        this.owner = owner;
        this.userId = userId;
        this.fromBranch = fromBranch;
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        // Both entry points cast to UsersListResponse.
        handleFollowing((UsersListResponse) r, response);
    }

    /**
     * Retrofit's success path uses the same handler as handleResponse, so either entry point does
     * the base processing and notifies UserService exactly once.
     */
    @Override
    public final void success(Object o, Response response) {
        handleFollowing((UsersListResponse) o, response);
    }

    private void handleFollowing(UsersListResponse r, Response response) {
        // Base response handling runs before UserService is told, so it has finished by the time
        // onFollowingResponse sees the list.
        super.handleResponse(r, response);
        // pageInfo is taken from the response and passed alongside.
        UserService.onFollowingResponse(owner, r, userId, r.pageInfo, fromBranch);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        // After the base failure handling, only the requested userId goes to UserService, because
        // a failed call has no list or page info to pass on.
        super.failure(retrofitError);
        UserService.onFollowingFailure(owner, userId);
    }
}
