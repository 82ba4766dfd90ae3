/*
 * Posted to the main looper by MainThreadLocationProvider; delivers the captured address to the
 * captured listener through the base notify method, which skips a null listener.
 */
package com.melrodex.shots.util.location;

final class NotifyAddressTask implements Runnable {
    private MainThreadLocationProvider provider;
    private AddressListener listener;
    private String address;

    NotifyAddressTask(MainThreadLocationProvider provider, AddressListener listener, String address) {
        this.provider = provider;
        this.listener = listener;
        this.address = address;
    }

    @Override
    public final void run() {
        provider.notifyAddressBase(listener, address);
    }
}
