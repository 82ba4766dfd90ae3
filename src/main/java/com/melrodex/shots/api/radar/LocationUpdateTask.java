/*
 * Carries one coordinate pair from RadarManager.updateLocation onto the manager's single-thread
 * executor and, when run, hands it to the manager's socket.
 */
package com.melrodex.shots.api.radar;

/**
 * Task that posts location update to socket server.
 */
final class LocationUpdateTask implements Runnable {
    /**
     * Latitude to post.
     */
    private double latitude;
    /**
     * Longitude to post.
     */
    private double longitude;
    /**
     * Current radar manager instance.
     */
    private RadarManager owner;

    /**
     * Creates task for posting location.
     *
     * @param managerInstance - radar manager instance.
     * @param lat - latitude value.
     * @param lon - longitude value.
     */
    LocationUpdateTask(final RadarManager managerInstance, final double lat, final double lon) {
        this.owner = managerInstance;
        this.latitude = lat;
        this.longitude = lon;
    }

    /**
     * Sends the location through the socket while the manager is active.
     */
    @Override
    public final void run() {
        // active is read when the task runs, not when it was queued, so tasks still waiting in the
        // executor after stop() send nothing.
        if (owner.active) {
            owner.socket.sendLocation(latitude, longitude);
        }
    }
}
