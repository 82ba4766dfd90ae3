/*
 * Dispatches an AdEvent by its text to one of four starts: a follow through BuddyWrapper, a
 * Twitter or Instagram import through PlatformService_, or a contact-list import through
 * FriendsService_. Text that matches none of them does nothing.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;

import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.PlatformService_;
import com.melrodex.shots.events.AdEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FriendsImportType;

/**
 * Carries out an ad action that DeepLinkHandler posts: "add" follows the user whose id the
 * event's timestamp holds; "twitter", "instagram" and "Address_book" import friends from there.
 */
public final class AdOpener {

    private final Context context;

    public AdOpener(Context context) {
        this.context = context;
    }

    public final void open(AdEvent event) {
        // Comparing from the literal side means a null text matches no branch and the call does
        // nothing; matching is exact and case-sensitive, so "address_book" would be ignored.
        String action = event.getText();
        if ("add".equals(action)) {
            BuddyWrapper.followUser(event.getTimestamp(), context, true, event.getAdFlow());
        } else if ("twitter".equals(action)) {
            PlatformService_.create(context).importFriends(FriendsImportType.Twitter).start();
        } else if ("instagram".equals(action)) {
            PlatformService_.create(context).importFriends(FriendsImportType.Instagram).start();
        } else if ("Address_book".equals(action)) {
            FriendsService_.intent(context).importFriendsFromContactList(false, event.getAdFlow()).start();
        }
    }
}
