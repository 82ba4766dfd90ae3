/*
 * Wraps a Google Play services client for fused location updates. start stores the listener and
 * connects. onConnected then requests updates and arms a 15-second timeout on a main-looper
 * handler, whose message 0 calls onTimeout. disconnect removes the updates, drops the client and
 * cancels that timeout. A suspended connection reconnects, while a failed one is only logged.
 */
package com.melrodex.shots.util.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import org.androidannotations.annotations.EBean;

@EBean
public class BaseLocationProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String tag = BaseLocationProvider.class.getSimpleName();


    /**
     * Update timing in milliseconds, with 10 s wanted and 5 s the fastest accepted, plus a minimum
     * move of 10 metres before a new update.
     */
    private static int updateInterval = 10 * 1000;
    private static int fastestInterval = 5 * 1000;
    private static int smallestDisplacement = 10;

    private final Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());
    private final LocationRequest locationRequest = new LocationRequest();
    protected GoogleApiClient apiClient;
    protected Context context;
    /**
     * Receives fused updates; it is set by start or by a subclass constructor, and read by
     * requestUpdates, disconnect and onTimeout.
     */
    com.google.android.gms.location.c locationListener;
    private final LocationManager locationManager;

    BaseLocationProvider(Context context) {
        locationRequest.setInterval((long) updateInterval);
        locationRequest.setFastestInterval(fastestInterval);
        locationRequest.setPriority(104);
        locationRequest.setSmallestDisplacement((float) smallestDisplacement);

        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    protected void requestUpdates() {
        // Uses whatever locationListener holds at this moment, so it must be set before the client
        // connects.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, locationListener);
        scheduleTimeout();

    }

    public final void start(com.google.android.gms.location.c listener) {
        // While the client is connected or connecting the call does nothing, so a new listener
        // passed then is ignored.
        if (!apiClient.isConnected() && !apiClient.isConnecting()) {
            locationListener = listener;
            apiClient.connect();
        }
    }

    public void disconnect() {
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
        }
        // Also covers a client that is still connecting, which has no updates to remove yet.
        if ((apiClient.isConnected()) || (apiClient.isConnecting())) {
            apiClient.disconnect();
        }
        timeoutHandler.removeMessages(0);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        android.support.v4.d.a_2.b(tag, "onConnected");
        requestUpdates();
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        android.support.v4.d.a_2.b(tag, "onConnectionSuspended");

        // Reconnecting leads back to onConnected, which requests updates again and rearms the
        // timeout.
        apiClient.connect();
    }


    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        android.support.v4.d.a_2.b(tag, "onConnectionFailed");
    }

    // Message 0 fires onTimeout when no location arrives within 15 seconds
    final void scheduleTimeout() {
        // Removing first means repeated calls restart the 15-second wait instead of stacking
        // timeouts.
        timeoutHandler.removeMessages(0);
        timeoutHandler.sendEmptyMessageDelayed(0, 15 * 1000);
    }

    void onTimeout() {
        locationListener.a();
    }

    public final boolean isConnected() {
        return (apiClient != null) && (apiClient.isConnected());
    }

    public final boolean isLocationEnabled() {
        return this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public final boolean hasLocationFeature() {

        PackageManager packageManager = this.context.getPackageManager();
        assert packageManager != null;

        return (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)) || (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) || (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK));
    }

}
