package com.melrodex.shots.util.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.api.j;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.d;

import org.androidannotations.annotations.EBean;

/**
 * Owns the Play-services client and a 15-second timeout on the main looper. This object registers
 * itself with the client as both i and j.
 */
@EBean
public class BaseLocationProvider implements i, j {
    private static final String tag = BaseLocationProvider.class.getSimpleName();


    /**
     * Static and non-final, so any change applies only to providers built afterwards.
     */
    private static int updateInterval = 10 * 1000;
    private static int fastestInterval = 5 * 1000;
    private static int smallestDisplacement = 10;

    private final Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());
    private final LocationRequest locationRequest = new LocationRequest();
    protected g apiClient;
    protected Context context;
    com.google.android.gms.location.c locationListener;
    private final LocationManager locationManager;

    BaseLocationProvider(Context context) {
        locationRequest.a((long) updateInterval);
        locationRequest.b(fastestInterval);
        locationRequest.a(104);
        locationRequest.a((float) smallestDisplacement);

        apiClient = new h(context)
                .a((i) this)
                .a((j) this)
                .a(d.a)
                .b();

        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    protected void requestUpdates() {
        d.b.a(apiClient, locationRequest, locationListener);
        scheduleTimeout();

    }

    /**
     * While e() or f() is true the call is ignored entirely, including the new listener.
     */
    public final void start(com.google.android.gms.location.c listener) {
        if (!apiClient.e() && !apiClient.f()) {
            locationListener = listener;
            apiClient.c();
        }
    }

    public void disconnect() {
        if (apiClient.e()) {
            d.b.a(apiClient, locationListener);
        }
        if ((apiClient.e()) || (apiClient.f())) {
            apiClient.d();
        }
        // Removing message 0 stops a pending timeout from firing after disconnect.
        timeoutHandler.removeMessages(0);
    }

    @Override
    public final void a(Bundle connectionHint) {
        android.support.v4.d.a_2.b(tag, "onConnected");
        requestUpdates();
    }

    @Override
    public final void a(int cause) {
        android.support.v4.d.a_2.b(tag, "onConnectionSuspended");

        apiClient.c();
    }


    @Override
    public final void a(ConnectionResult result) {
        android.support.v4.d.a_2.b(tag, "onConnectionFailed");
    }

    // Message 0 fires onTimeout when no location arrives within 15 seconds
    final void scheduleTimeout() {
        // Removing first keeps at most one pending timeout, so each call restarts the full 15
        // seconds.
        timeoutHandler.removeMessages(0);
        timeoutHandler.sendEmptyMessageDelayed(0, 15 * 1000);
    }

    /**
     * Subclasses may override this. The base version forwards to the listener set by start() or by
     * the subclass.
     */
    void onTimeout() {
        locationListener.a();
    }

    public final boolean isConnected() {
        return (apiClient != null) && (apiClient.e());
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
