/*
 * Event type with a single constructor taking an isUpdated flag and no fields.
 */
package com.melrodex.shots.event;

public class FollowRequestsLoadedEvent {

    public FollowRequestsLoadedEvent(boolean isUpdated) {
    }
}
