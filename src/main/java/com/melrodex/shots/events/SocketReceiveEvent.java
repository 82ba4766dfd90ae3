/*
 * Wraps one received EventItem in a public field.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.apiModels.EventItem;

public class SocketReceiveEvent {
    public EventItem item;

    public SocketReceiveEvent(EventItem item) {
        this.item = item;
    }
}
