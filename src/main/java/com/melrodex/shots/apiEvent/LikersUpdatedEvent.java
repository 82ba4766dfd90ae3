/*
 * Update signal for likers, carrying only the inherited changed flag.
 */
package com.melrodex.shots.apiEvent;

public class LikersUpdatedEvent extends TimelineUpdatedEvent {
    public LikersUpdatedEvent(boolean changed) {
        super(changed);
    }
}
