/*
 * Handles the reply to ignoring a follow request that is not stored locally. A successful reply
 * posts BuddyByIdEvent with the buddy id, while an unsuccessful reply posts nothing. Failures get
 * only the base class handling, since failure is not overridden here.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiEvent.BuddyByIdEvent;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import retrofit.client.Response;

final class IgnoreRequestCallback extends ShotsApiCallback {
    private FriendsApi fapi;
    private long buddyId;

    IgnoreRequestCallback(FriendsApi api, long buddyId) {
        super();
        this.fapi = api;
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
            fapi.eventBus.post(new BuddyByIdEvent(buddyId));
        }
    }
}
