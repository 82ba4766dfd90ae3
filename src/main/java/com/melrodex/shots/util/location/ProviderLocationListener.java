/*
 * Receives fused location updates for a LocationProvider, storing each one as its last location
 * and handing it on for address lookup; a() does nothing.
 */
package com.melrodex.shots.util.location;

import android.location.Location;

final class ProviderLocationListener implements com.google.android.gms.location.c {
    private LocationProvider provider;

    ProviderLocationListener(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onLocationChanged(Location location) {
        provider.lastLocation = location;
        provider.handleLocation(provider.lastLocation);
    }

    @Override
    public final void a() {
    }
}
