/*
 * Buddy event whose action list holds the badges to remove. The id-only form uses an empty name;
 * the wrapper form reads the id and username from the wrapper.
 */
package com.melrodex.shots.apiEvent;

import java.util.ArrayList;

import com.melrodex.shots.model.BuddyWrapper;

public final class BuddyUpdateEvent extends BuddyEvent {

    public BuddyUpdateEvent(long buddyId, String... removeBadges) {
        super(buddyId, "", removeBadges);
        new ArrayList<>();
    }

    public BuddyUpdateEvent(BuddyWrapper buddy, String... removeBadges) {
        super(buddy.getId(), buddy.getUsername(), removeBadges);
        new ArrayList<>();
    }
}
