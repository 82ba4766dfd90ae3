/*
 * Resolves one Location to an address on the provider's executor thread. A found address goes to
 * the provider cache and the stored preferences; otherwise the stored city is reused when it is
 * close enough. Results go to whatever listener the provider holds when the task runs.
 */
package com.melrodex.shots.util.location;

import android.location.Location;
import android.text.TextUtils;

final class AddressLookupTask implements Runnable {
    private LocationProvider provider;
    private Location location;

    AddressLookupTask(LocationProvider provider, Location location) {
        this.provider = provider;
        this.location = location;
    }

    @Override
    public final void run() {
        ReverseGeocoder geocoder = new ReverseGeocoder(provider.context, location.getLatitude(), location.getLongitude());

        String address = geocoder.getAddressName(provider.locale);
        
        boolean hasAddress = !TextUtils.isEmpty(address);
        if (hasAddress) {
            // Setting cachedAddress makes later requestAddress calls answer at once and keeps the
            // provider's onTimeout silent.
            provider.cachedAddress = address;
            provider.storage.getLastKnownCity().put(address);
            provider.storage.getLongitude().put(String.valueOf(location.getLongitude()));
            provider.storage.getLatitude().put(String.valueOf(location.getLatitude()));
            provider.notifyAddress(provider.listener, address);
        } else {
            // We will return saved last address if distance from saved is less than 1 km
            String lastKnownCity = "";
            if (!TextUtils.isEmpty(provider.storage.getLastKnownCity().get())) {
                Location lastSaved = new Location((String)null);
                lastSaved.setLongitude(Double.parseDouble(provider.storage.getLongitude().get()));
                lastSaved.setLatitude(Double.parseDouble(provider.storage.getLatitude().get()));
                // Example: a stored point 600 m away reuses the stored city, while one 1.5 km away
                // reports no address.
                if (lastSaved.distanceTo(location) < 1000) {
                    lastKnownCity = provider.storage.getLastKnownCity().get();
                }
            }
            if (!TextUtils.isEmpty(lastKnownCity)) {
                provider.cachedAddress = lastKnownCity;
                provider.notifyAddress(provider.listener, provider.storage.getLastKnownCity().get());
            } else {
                provider.notifyNoAddress(provider.listener);
                // The listener was already handed to notifyNoAddress, so clearing the field here
                // stops later callbacks and timeouts without cancelling this one.
                provider.listener = null;
            }
        }
    }
}
