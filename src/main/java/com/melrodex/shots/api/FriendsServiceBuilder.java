package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.api.flow.FlowEvent;

/**
 * Fills an intent for FriendsService_. Each method passes its own name and its parameter names as
 * plain strings, so renaming a method or parameter in the service leaves these strings behind
 * unless they are changed here by hand.
 */
public final class FriendsServiceBuilder extends org.androidannotations.a.a.e<FriendsServiceBuilder> {

    public FriendsServiceBuilder(Context context) {
        super(context, FriendsService_.class);
    }

    /**
     * The FlowEvent travels under the key flowInfo, not flowEvent, here and in every method below
     * that takes one.
     */
    public final FriendsServiceBuilder importFriendsFromContactList(boolean isSilentImport, FlowEvent flowEvent) {
        super.d("importFriendsFromContactList");
        super.a("isSilentImport", isSilentImport);
        super.a("flowInfo", flowEvent);
        return this;
    }

    public final FriendsServiceBuilder ignoreRequest(long buddyId) {
        super.d("ignoreRequest");
        super.b("buddyId", buddyId);
        return this;
    }

    public final FriendsServiceBuilder ignoreBuddy(long buddyId) {
        super.d("ignoreBuddy");
        super.b("buddyId", buddyId);
        return this;
    }

    public final FriendsServiceBuilder acceptRequest(long buddyId, FlowEvent flowEvent) {
        super.d("acceptRequest");
        super.b("buddyId", buddyId);
        super.a("flowInfo", flowEvent);
        return this;
    }

    public final FriendsServiceBuilder loadQuickAdds() {
        super.d("loadQuickAdds");
        return this;
    }

    public final FriendsServiceBuilder loadRequests() {
        super.d("loadRequests");
        return this;
    }

    public final FriendsServiceBuilder declineRequest(long buddyId, FlowEvent flowEvent) {
        super.d("declineRequest");
        super.b("buddyId", buddyId);
        super.a("flowInfo", flowEvent);
        return this;
    }

    public final FriendsServiceBuilder sendLocalInvites(FlowEvent flowEvent) {
        super.d("sendLocalInvites");
        super.a("flowInfo", flowEvent);
        return this;
    }

    public final FriendsServiceBuilder invite(ContactRecord contact) {
        super.d("invite");
        super.a("contact", contact);
        return this;
    }

    public final FriendsServiceBuilder followUnfollow(long userId, boolean isAddedFromBranch, FlowEvent flowEvent) {
        super.d("followUnfollow");
        super.b("userId", userId);
        super.a("isAddedFromBranch", isAddedFromBranch);
        super.a("flowInfo", flowEvent);
        return this;
    }
}
