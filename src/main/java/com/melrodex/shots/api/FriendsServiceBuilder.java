/*
 * Builds intents aimed at FriendsService_. Each method sets one action string plus the extras that
 * action needs, then returns the same builder so calls can chain and end in start(). The action
 * strings and extra keys must match what the receiving service reads. Several action strings
 * differ from the method names.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;

public final class FriendsServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<FriendsServiceBuilder> {

    public FriendsServiceBuilder(Context context) {
        super(context, FriendsService_.class);
    }

    public final FriendsServiceBuilder importFriendsFromContactList(boolean isSilentImport, FlowEvent flowEvent) {
        super.action("importFriendsFromContactList");
        super.extra("isSilentImport", isSilentImport);
        super.extra("flowInfo", flowEvent);
        return this;
    }

    /**
     * Sends the action "ignoreRequest", not the method name.
     */
    public final FriendsServiceBuilder ignoreFriendRequest2(long buddyId) {
        super.action("ignoreRequest");
        super.extra("buddyId", buddyId);
        return this;
    }

    /**
     * Sends the action "ignoreBuddy" and passes only the id, with no flow event.
     */
    public final FriendsServiceBuilder ignoreLocalRequest(long buddyId) {
        super.action("ignoreBuddy");
        super.extra("buddyId", buddyId);
        return this;
    }

    public final FriendsServiceBuilder acceptFriendRequest2(long buddyId, FlowEvent flowEvent) {
        super.action("acceptRequest");
        super.extra("buddyId", buddyId);
        super.extra("flowInfo", flowEvent);
        return this;
    }

    /**
     * Carries no extras, so the action alone names the work.
     */
    public final FriendsServiceBuilder loadQuickAdds() {
        super.action("loadQuickAdds");
        return this;
    }

    public final FriendsServiceBuilder loadRequests() {
        super.action("loadRequests");
        return this;
    }

    public final FriendsServiceBuilder declineFriendRequest2(long buddyId, FlowEvent flowEvent) {
        super.action("declineRequest");
        super.extra("buddyId", buddyId);
        super.extra("flowInfo", flowEvent);
        return this;
    }

    public final FriendsServiceBuilder sendLocalInvites(FlowEvent flowEvent) {
        super.action("sendLocalInvites");
        super.extra("flowInfo", flowEvent);
        return this;
    }

    /**
     * The contact record travels whole under the key "contact".
     */
    public final FriendsServiceBuilder invite(ContactRecord contact) {
        super.action("invite");
        super.extra("contact", contact);
        return this;
    }

    /**
     * Sends the action "followUnfollow" and puts the id under "userId", unlike the "buddyId" key
     * used by the request actions.
     */
    public final FriendsServiceBuilder followBuddy(long userId, boolean isAddedFromBranch, FlowEvent flowEvent) {
        super.action("followUnfollow");
        super.extra("userId", userId);
        super.extra("isAddedFromBranch", isAddedFromBranch);
        super.extra("flowInfo", flowEvent);
        return this;
    }
}
