/*
 * Main-looper counterpart for a failed lookup: calls the base notifyNoAddress with the listener
 * captured when the task was posted.
 */
package com.melrodex.shots.util.location;

final class NotifyNoAddressTask implements Runnable {
    private MainThreadLocationProvider provider;
    private AddressListener listener;

    NotifyNoAddressTask(MainThreadLocationProvider provider, AddressListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    @Override
    public final void run() {
        provider.notifyNoAddressBase(listener);
    }
}
