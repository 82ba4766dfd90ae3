/*
 * Bridges the location provider to RadarManager. Each fix marks the manager as having received a
 * location and is pushed through updateLocation. The provider's a() event broadcasts a radar
 * timeout only if no fix has arrived yet.
 */
package com.melrodex.shots.api.radar;

import android.content.Intent;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Location callback for outer location provider object.
 * Collects location updates and timeout events and forwards to radar manager.
 *
 */
final class RadarLocationCallback implements com.google.android.gms.location.c {
    /**
     * Instance to radar manager.
     */
    private RadarManager owner;

    /**
     * Creates callback that listens location updates and handles
     * it to locating flow.
     *
     * @param managerInstance - radar manager instance.
     */
    RadarLocationCallback(final RadarManager managerInstance) {
        this.owner = managerInstance;
    }

    /**
     * Handles location update message.
     * @param location - given location entity.
     */
    @Override
    public final void onLocationChanged(final Location location) {
        android.support.v4.d.a_2.b(RadarManager.tag, "onLocationChanged");
        // Set before updateLocation, so a later a() call sees that a fix has arrived and sends no
        // timeout broadcast.
        owner.locationReceived = true;
            owner.updateLocation(location.getLatitude(), location.getLongitude());
    }

    /**
     * Handles timeout event application message.
     */
    @Override
    public final void a() {
        android.support.v4.d.a_2.b(RadarManager.tag, "onTimeOut");
        // The flag lives on the manager, so one fix suppresses the timeout broadcast for this
        // callback and for any later callback bound to the same manager while it stays true.
        if (!owner.locationReceived) {
            // Sent through LocalBroadcastManager, so only receivers registered in this app's
            // process get it.
            LocalBroadcastManager.getInstance(owner.context).sendBroadcast(new Intent("com.melrodex.shots.api.radar.RADAR_TIMEOUT"));
        }
    }
}
