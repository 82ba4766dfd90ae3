/*
 * Process-wide holder of the last reported connection state; getInstance makes it lazily and
 * ignores the context.
 */
package com.melrodex.shots.model;

import android.content.Context;

/**
 * The last network state the app was told of.
 */
public final class NetworkStateMonitor {
    private static NetworkStateMonitor instance;

    private Boolean connected;

    public static synchronized NetworkStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkStateMonitor();
        }
        return instance;
    }

    /**
     * Stores the state and returns whether it differs from the one stored before.
     */
    public synchronized boolean update(boolean isConnected) {
        // Before any update, connected is null, so the first call always reports a change; after
        // that, update(true) returns false and update(false) returns true.
        boolean changed = connected == null || connected != isConnected;
        connected = isConnected;
        return changed;
    }
}
