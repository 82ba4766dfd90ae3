/*
 * Routes the outcome of a block request for one buddy. Replies go through the base handling, then
 * to UserService.onBlockResponse with the stored BuddyWrapper. Failures reach onBlockFailure with
 * that same wrapper.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.BuddyWrapper;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class BuddyBranchCallback extends ShotsApiCallback {

    private UserService owner;
    /**
     * Identifies which buddy the outcome applies to.
     */
    private BuddyWrapper branch;

    BuddyBranchCallback(UserService owner, BuddyWrapper branch) {
        this.owner = owner;
        this.branch = branch;
    }

    @Override
    public final void success(Object o, Response response) {
        handleResponse((ShotsServerResponse) o, response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onBlockResponse(owner, r, branch);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onBlockFailure(owner, branch);
    }
}
