/*
 * Fills the provider's lastLocation from the fused API's last known fix, but only when no location
 * has arrived yet, so a fresher update is kept.
 */
package com.melrodex.shots.util.location;

final class LastLocationTask implements Runnable {
    private LocationProvider provider;

    LastLocationTask(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void run() {
        if (provider.lastLocation == null) {
            provider.lastLocation = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(provider.apiClient);
        }
    }
}
