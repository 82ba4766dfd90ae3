/*
 * Routes a block request's outcome exactly as BuddyBranchCallback does. Replies pass through base
 * handling and then UserService.onBlockResponse with the stored BuddyWrapper. Failures run the
 * base failure step and then onBlockFailure for the same buddy.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.model.BuddyWrapper;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class BuddyBranchRetryCallback extends ShotsApiCallback {

    private UserService owner;
    private BuddyWrapper branch;

    BuddyBranchRetryCallback(UserService owner, BuddyWrapper branch) {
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
