/*
 * Runs the base disconnect on the provider's executor, after any tasks queued before it.
 */
package com.melrodex.shots.util.location;

final class DisconnectTask implements Runnable {
    private LocationProvider provider;

    DisconnectTask(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        provider.disconnectBase();
    }
}
