/*
 * Carries whether a connection is up, fixed by the isConnected argument and read through
 * isConnected.
 */
package com.melrodex.shots.events;

public class ConnectionStateChangedEvent {

    private boolean connected;

    public ConnectionStateChangedEvent(boolean isConnected, boolean isDone) {
        connected = isConnected;
    }

    public final boolean isConnected() {
        return connected;
    }
}
