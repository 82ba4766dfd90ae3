/*
 * Update signal for reply shots, carrying only the inherited changed flag.
 */
package com.melrodex.shots.apiEvent;

public class ReplyShotsUpdatedEvent extends TimelineUpdatedEvent {
    public ReplyShotsUpdatedEvent(boolean changed) {
        super(changed);
    }
}
