/*
 * Update signal for user timelines, carrying only the inherited changed flag.
 */
package com.melrodex.shots.apiEvent;

public class UserTimelineUpdatedEvent extends TimelineUpdatedEvent {
    public UserTimelineUpdatedEvent(boolean changed) {
        super(changed);
    }
}
