/*
 * Update signal for trending timelines, carrying only the changed flag.
 */
package com.melrodex.shots.apiEvent;

public class TrendingTimelineUpdatedEvent extends TimelineUpdatedEvent {
    public TrendingTimelineUpdatedEvent(boolean changed) {
        super(changed);
    }
}
