// Stand-in for Google Play services (location): hands location requests on to the platform's
// LocationManager, choosing its provider by the request's priority.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        private final Map<LocationListener, android.location.LocationListener> forwards = new HashMap<>();

        @Override
        public Location getLastLocation(GoogleApiClient client) {
            // Play services returns the fused last location and throws SecurityException without
            // permission; this takes the newest platform fix and gives null.
            LocationManager manager = manager(client);
            Location newest = null;
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
            } catch (SecurityException e) {
                return null;
            }
            return newest;
        }

        @Override
        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                final LocationListener listener) {
            LocationManager manager = manager(client);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
            criteria.setPowerRequirement(request.priority >= LocationRequest.PRIORITY_LOW_POWER
                    ? Criteria.POWER_LOW : Criteria.NO_REQUIREMENT);
            // Only accuracy and power choose the provider; fastestInterval is not used here.
            String provider = manager.getBestProvider(criteria, true);
            if (provider == null) {
                return;
            }
            android.location.LocationListener forward = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }
            };
            try {
                // Updates come on the main looper here, where Play services uses the calling
                // thread's, and a missing permission is swallowed, not thrown.
                manager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement,
                        forward, Looper.getMainLooper());
                forwards.put(listener, forward);
            } catch (SecurityException e) {
                // Without the location permission no updates come.
            }
        }

        @Override
        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener forward = forwards.remove(listener);
            if (forward != null) {
                manager(client).removeUpdates(forward);
            }
        }

        private LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    };

    private LocationServices() {
    }
}
