/*
 * Handles the reply to a user load. The request context captured at construction comes back with
 * it: id, username, notification flag, push number, action, branch flag and flow event. Both
 * success entry points cast to UserLoadResponse and run base handling before
 * UserService.onUserLoadResponse gets the response and all seven values. Transport failures run
 * the base failure step and then onLoadUserFailure, which gets only the id and username.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.apiModels.UserLoadResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class UserLoadCallback extends ShotsApiCallback {

    private UserService owner;
    private long userId;
    private String username;
    private boolean fromNotification;
    private int pushNumber;
    private String action;
    private boolean fromBranch;
    private FlowEvent flowInfo;

    /**
     * Every argument is stored as given; no checks or defaults are applied, so null username,
     * action or flowInfo reach the owner as null.
     */
    UserLoadCallback(UserService owner, long userId, String username,
                     boolean fromNotification, int pushNumber, String action,
                     boolean fromBranch, FlowEvent flowInfo) {
        this.owner = owner;
        this.userId = userId;
        this.username = username;
        this.fromNotification = fromNotification;
        this.pushNumber = pushNumber;
        this.action = action;
        this.fromBranch = fromBranch;
        this.flowInfo = flowInfo;
    }

    @Override
    public final void handleResponse(ShotsServerResponse r, Response response) {
        handleUserLoad((UserLoadResponse) r, response);
    }

    @Override
    public final void success(Object o, Response response) {
        handleUserLoad((UserLoadResponse) o, response);
    }

    /**
     * Base handling runs first, then the owner receives the response together with the unchanged
     * request context.
     */
    private void handleUserLoad(UserLoadResponse r, Response response) {
        super.handleResponse(r, response);
        UserService.onUserLoadResponse(owner, r, userId, username, fromNotification, pushNumber, action, fromBranch, flowInfo);
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        UserService.onLoadUserFailure(owner, userId, username);
    }
}
