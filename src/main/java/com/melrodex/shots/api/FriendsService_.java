/*
 * Fills the friend-related repositories and preferences in onCreate, then turns each queued intent
 * into one FriendsApi call selected by its action string. Actions that need no input run before
 * the extras check. Every other action needs an extras bundle and is dropped without one. flowInfo
 * is read once and shared by the actions that take it.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.ContactSyncerSingleton;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.data.PhoneNumberHelperProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.SingletonInviteRepository;

public final class FriendsService_ extends FriendsApi {

    /**
     * Callers start here: the returned builder makes intents aimed at this service.
     */
    public static FriendsServiceBuilder intent(Context context) {
        return new FriendsServiceBuilder(context);
    }

    @Override
    public final void onCreate() {
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        appData = SingletonCurrentUserRepository.getInstance(this);
        session = SingletonCurrentUserRepository.getInstance(this);
        requestSender = ApiClient3.getInstance(this);
        serviceClient = ShotsApiClient.getInstance(this);
        buddyRepo = BuddyRepositoryImpl.getInstance(this);
        contactRepo = ContactSyncerSingleton.getInstance(this);
        inviteRepo = SingletonInviteRepository.getInstance(this);
        // followRequestRepo and contactHasher come from create calls, not the getInstance calls
        // that fill the other repositories.
        followRequestRepo = FollowRequestRepositoryImpl.create(this);
        contactHasher = PhoneNumberHelperProvider.create(this);
        // A new InvitePrefs is built each time the service is created.
        userPrefs = new InvitePrefs(this);
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        String action = intent.getAction();
        // loadQuickAdds and loadRequests read no extras, so they are handled and return before the
        // null-extras check.
        if ("loadQuickAdds".equals(action)) {
            super.fetchQuickAdds();
            return;
        }
        if ("loadRequests".equals(action)) {
            super.fetchFriendRequests();
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // When the key is absent, flowInfo is null, and that null is passed on to the actions that
        // take it.
        FlowEvent flowInfo = (FlowEvent) extras.getSerializable("flowInfo");
        if ("followUnfollow".equals(action)) {
            // Bundle.getLong returns 0 and getBoolean returns false for a missing key, so an
            // intent without userId follows buddy 0 and is not marked as added from a branch.
            super.followBuddy(extras.getLong("userId"), extras.getBoolean("isAddedFromBranch"), flowInfo);
        } else if ("acceptRequest".equals(action)) {
            super.acceptFriendRequest2(extras.getLong("buddyId"), flowInfo);
        } else if ("declineRequest".equals(action)) {
            super.declineFriendRequest2(extras.getLong("buddyId"), flowInfo);
        } else if ("ignoreRequest".equals(action)) {
            // ignoreRequest and ignoreBuddy read the same buddyId key but call different methods:
            // the first goes through ignoreFriendRequest2, the second through ignoreLocalRequest.
            super.ignoreFriendRequest2(extras.getLong("buddyId"));
        } else if ("ignoreBuddy".equals(action)) {
            super.ignoreLocalRequest(extras.getLong("buddyId"));
        } else if ("importFriendsFromContactList".equals(action)) {
            super.uploadContacts(extras.getBoolean("isSilentImport"), flowInfo);
        } else if ("sendLocalInvites".equals(action)) {
            // The invites to send come from inviteRepo, not from the intent, even though this
            // action still needs a non-null extras bundle to get here.
            super.sendInvites(inviteRepo.getAllInvites(), flowInfo);
        } else if ("invite".equals(action)) {
            // The contact extra is cast to ContactRecord; an absent key passes null.
            super.inviteContact((ContactRecord) extras.getSerializable("contact"));
        }
    }
}
