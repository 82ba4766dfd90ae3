/*
 * Home timeline update that carries a public timestamp alongside the changed flag.
 */
package com.melrodex.shots.apiEvent;

public class HomeTimelineUpdatedEvent extends TimelineUpdatedEvent {
    public long timestamp;

    public HomeTimelineUpdatedEvent(boolean changed, long timestamp) {
        super(changed);
        this.timestamp = timestamp;
    }
}
