/*
 * Buddy event identified only by id, with a null name and no actions.
 */
package com.melrodex.shots.apiEvent;

public final class BuddyByIdEvent extends BuddyEvent {

    public BuddyByIdEvent(long buddyId) {
        super(buddyId, null);
    }
}
