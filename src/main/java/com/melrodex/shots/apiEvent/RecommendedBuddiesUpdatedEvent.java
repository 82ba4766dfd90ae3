/*
 * Update signal for recommended buddies, reusing the timeline changed flag.
 */
package com.melrodex.shots.apiEvent;

public class RecommendedBuddiesUpdatedEvent extends TimelineUpdatedEvent {
    public RecommendedBuddiesUpdatedEvent(boolean changed) {
        super(changed);
    }
}
