/*
 * News update signal carrying only the inherited changed flag.
 */
package com.melrodex.shots.apiEvent;

public class NewsUpdatedEvent extends TimelineUpdatedEvent {
    public NewsUpdatedEvent(boolean changed) {
        super(changed);
    }
}
