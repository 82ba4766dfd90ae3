/*
 * Processes the list of sent invites returned by FriendsApi.fetchInvites. It saves the reply's
 * server time as the next sync point. For each invite it either stores the attached user as a
 * buddy and marks its phone hash with that buddy's id, or marks the bare hashes with status 1. A
 * StringEvent is posted after a successful reply, while failures only run the base handling.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.melrodex.shots.apiModels.FriendInvitesListResponse;
import com.melrodex.shots.apiModels.GeneralUser;
import com.melrodex.shots.apiModels.InviteItem;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.event.StringEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class FriendInvitesListCallback extends ShotsApiCallback {
    private FriendsApi friendsApi;

    FriendInvitesListCallback(FriendsApi api) {
        super();
        this.friendsApi = api;
    }

    @Override
    public final void handleResponse(ShotsServerResponse response, Response v2response) {
        // Casting selects the private overload taking FriendInvitesListResponse; without it this
        // call would recurse into itself.
        this.handleResponse(((FriendInvitesListResponse) response), v2response);
    }

    @Override
    public final void success(Object obj, Response v2response) {
        this.handleResponse(((FriendInvitesListResponse) obj), v2response);
    }

    private void handleResponse(FriendInvitesListResponse response, Response v2response) {
        super.handleResponse(response, v2response);

        if (response.isSuccess()) {
            // Stored before the invites are processed, and fetchInvites sends this value as
            // last_invite_date on its next call.
            friendsApi.userPrefs.getLastInviteSyncTime().put(response.server_time);

            for (InviteItem item : response.invites) {

                // The invite came with a user: store the buddy and mark its phone hash.
                GeneralUser user = item.user_id;
                if (user != null) {
                    BuddyDb buddy = user.getBuddyDb();
                    friendsApi.buddyRepo.wrapBuddy(buddy, false, false);
                    friendsApi.contactRepo.setPhoneNumberStatus(user.phone_hash, 2, buddy.getId());
                } else {
                    // otherwise, just passively mark them as invited...
                    String phoneHash = item.phone_hash;
                    String emailHash = item.email_hash;
                    // TextUtils.isEmpty is true for both null and an empty string, so a missing
                    // hash is simply skipped.
                    if (!TextUtils.isEmpty(phoneHash)) {
                        friendsApi.contactRepo.setPhoneNumberStatus(phoneHash, 1);
                    }
                    if (!TextUtils.isEmpty(emailHash)) {
                        friendsApi.contactRepo.setPhoneNumberStatus(emailHash, 1);
                    }
                }
            }

            friendsApi.eventBus.post(new StringEvent());
        }
    }

    @Override
    public final void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
    }
}
