/*
 * Signal that mutual friends were loaded; it carries no data.
 */
package com.melrodex.shots.apiEvent;

public class MutualFriendsLoadedEvent {
    public MutualFriendsLoadedEvent() {
    }
}
