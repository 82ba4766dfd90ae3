/*
 * Callback for address lookups: a formatted address, no address found, or the wait timing out.
 */
package com.melrodex.shots.util.location;

public interface AddressListener {
    void onAddress(String address);

    void onNoAddress();

    void onTimeout();
}
