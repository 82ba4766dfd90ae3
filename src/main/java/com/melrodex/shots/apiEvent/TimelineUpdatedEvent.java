/*
 * Base update event; subclasses pass their changed flag straight through.
 */
package com.melrodex.shots.apiEvent;

public class TimelineUpdatedEvent {
    public boolean changed;

    public TimelineUpdatedEvent(boolean changed) {
        this.changed = changed;
    }
}
