/*
 * Carries a timestamp; the constructor argument is stored in serverTime.
 */
package com.melrodex.shots.apiEvent;

public class ServerTimeUpdatedEvent {
    public long serverTime;

    public ServerTimeUpdatedEvent(long timestamp) {
        this.serverTime = timestamp;
    }
}
