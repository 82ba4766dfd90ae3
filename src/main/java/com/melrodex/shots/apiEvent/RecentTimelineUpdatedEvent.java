/*
 * Update signal for recent timelines, carrying only the changed flag.
 */
package com.melrodex.shots.apiEvent;

public class RecentTimelineUpdatedEvent extends TimelineUpdatedEvent {
    public RecentTimelineUpdatedEvent(boolean changed) {
        super(changed);
    }
}
