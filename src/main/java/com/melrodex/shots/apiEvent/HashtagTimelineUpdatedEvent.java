/*
 * Update signal for hashtag timelines, carrying only the inherited changed flag.
 */
package com.melrodex.shots.apiEvent;

public class HashtagTimelineUpdatedEvent extends TimelineUpdatedEvent {
    public HashtagTimelineUpdatedEvent(boolean changed) {
        super(changed);
    }
}
