/*
 * Handles the reply to the invite request built by SendInvitesTask, reading the FriendsApi and the
 * invite collection from that task. Success stores the server time for the next invite sync, posts
 * StringEvent and deletes the sent invites. An unsuccessful reply or a transport failure hands the
 * invites to FriendsApi.handleInviteError, which also deletes them after resetting their statuses.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.event.StringEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class SendInvitesCallback extends ShotsApiCallback {
    private SendInvitesTask sendTask;

    SendInvitesCallback(SendInvitesTask task) {
        super();
        this.sendTask = task;
    }

    @Override
    public final void success(Object obj, Response v2response) {
        this.handleResponse(((ShotsServerResponse) obj), v2response);
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        super.handleResponse(response, v2response);

        if (response.isSuccess()) {
            sendTask.friendsApi.userPrefs.getLastInviteSyncTime().put(response.server_time);
            sendTask.friendsApi.eventBus.post(new StringEvent());

            sendTask.friendsApi.inviteRepo.deleteInvites(sendTask.contacts);
        } else {
            // response.msg may be null, and handleInviteError replaces a null message with an
            // empty string.
            sendTask.friendsApi.handleInviteError(sendTask.contacts, response.msg);
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        sendTask.friendsApi.handleInviteError(sendTask.contacts, retrofitError.getLocalizedMessage());
    }
}
