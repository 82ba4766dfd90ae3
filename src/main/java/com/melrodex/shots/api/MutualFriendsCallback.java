/*
 * Handles the mutual-friends reply. On success, every returned buddy is marked as a friend, a
 * follower and a local friend, and the buddies are saved in one batch through the MessagingApi's
 * buddyRepo. A MutualFriendsLoadedEvent follows. Unsuccessful replies and transport failures both
 * call postMutualFriendsEvent on the MessagingApi instead.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.apiEvent.MutualFriendsLoadedEvent;
import com.melrodex.shots.apiModels.MessagingMutualFriendsResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class MutualFriendsCallback extends ShotsApiCallback {
    private MessagingApi dataManager;

    MutualFriendsCallback(MessagingApi messagingApi) {
        this.dataManager = messagingApi;
    }

    @Override
    public final void handleResponse(ShotsServerResponse shotsServerResponse, Response response) {
        // The cast sends both entry points to the private overload, so a reply of any other
        // ShotsServerResponse type throws ClassCastException here.
        handleResponse((MessagingMutualFriendsResponse) shotsServerResponse, response);
    }

    @Override
    public final void success(Object obj, Response response) {
        handleResponse((MessagingMutualFriendsResponse) obj, response);
    }

    private void handleResponse(MessagingMutualFriendsResponse messagingMutualFriendsResponse, Response response) {
        super.handleResponse(messagingMutualFriendsResponse, response);
        // A reply that is not a success takes the same postMutualFriendsEvent path as a transport failure.
        if (messagingMutualFriendsResponse.isSuccess()) {
            ArrayList buddyDbs = messagingMutualFriendsResponse.getBuddyDbs();
            // A null or empty list skips the save but still posts MutualFriendsLoadedEvent.
            if (buddyDbs != null && !buddyDbs.isEmpty()) {
                Iterator it = buddyDbs.iterator();
                while (it.hasNext()) {
                    BuddyDb buddyDb = (BuddyDb) it.next();
                    buddyDb.setIsFriend(true);
                    buddyDb.setFollowsMe(true);
                    buddyDb.setIsFriendLocal(true);
                }
                // All three flags are set on every buddy before the batch save, so the stored rows
                // carry them.
                this.dataManager.buddyRepo.saveBuddies((Collection) buddyDbs);
            }
            de.greenrobot.event.EventBus.getDefault().post(new MutualFriendsLoadedEvent());
            return;
        }
        this.dataManager.postMutualFriendsEvent();
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        this.dataManager.postMutualFriendsEvent();
    }
}
