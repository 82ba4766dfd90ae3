/*
 * Reports that a buddy load finished. The wrapper form takes the buddy's id and username and sets
 * success. The name-only form uses id -1 and clears success.
 */
package com.melrodex.shots.apiEvent;

import com.melrodex.shots.model.BuddyWrapper;

public class BuddyLoadFinishedEvent extends BuddyEvent {

    public BuddyLoadFinishedEvent(BuddyWrapper buddy, boolean loadingFinished, String... items) {
        // buddy must be non-null, since its id and username are read before anything else happens.
        super(buddy.getId(), buddy.getUsername(), items);
        super.setSuccess(true);
    }

    public BuddyLoadFinishedEvent(String buddyName, boolean loadingFinished, String... items) {
        super(-1L, buddyName, items);
        super.setSuccess(false);
    }

}
