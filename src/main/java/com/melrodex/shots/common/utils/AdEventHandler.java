/*
 * Turns a picked BuddyOption into one call on the given BuddyWrapper; the class holds no state and
 * cannot be instantiated.
 */
package com.melrodex.shots.common.utils;

import com.melrodex.shots.model.BuddyWrapper;

/**
 * Carries out an option picked from a buddy's long-press menu.
 */
public final class AdEventHandler {

    private AdEventHandler() {
    }

    /**
     * Ignore drops the buddy's pending request locally; block blocks the buddy.
     */
    public static void handleBuddyOption(final BuddyWrapper buddy, final BuddyOptionHandler.BuddyOption option) {
        // A null option throws NullPointerException here, because switching on an enum needs its
        // ordinal.
        switch (option) {
            case IGNORE:
                buddy.addToFriends();
                break;
            case BLOCK:
                buddy.blockUser();
                break;
        }
    }
}
