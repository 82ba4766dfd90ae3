/*
 * Starts SimpleLocationProvider against Robolectric's shadow LocationManager, with location
 * permissions granted and the network provider enabled. It checks that a simulated fix reaches the
 * callback, and that the callback's a() is called once after fifteen seconds of main looper time.
 * Callback records each location and counts calls to a() in timeouts.
 */
package com.melrodex.shots.util.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationProviderTest {

    static final class Callback implements com.google.android.gms.location.c {
        final List<Location> locations = new ArrayList<>();
        int timeouts;

        @Override
        public void onLocationChanged(Location location) {
            locations.add(location);
        }

        @Override
        public void a() {
            timeouts++;
        }
    }

    @Test
    public void locationsReachTheCallbackAndTheTimeoutComesFifteenSecondsAfterTheRequest() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        SimpleLocationProvider provider = SimpleLocationProvider.create(app);
        Callback callback = new Callback();
        provider.start(callback);
        // idle() runs only what is due now without moving the clock, so the fifteen seconds below
        // count from the start call.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(provider.isConnected());

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        shadowOf(manager).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callback.locations.size());
        assertEquals(52.5, callback.locations.get(0).getLatitude(), 1e-9);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // Exactly 1 after fifteen seconds means a() fired once within that span and did not repeat
        // in it.
        assertEquals(1, callback.timeouts);

        provider.disconnect();
        // disconnect takes effect at once, with no looper idling needed before isConnected reports
        // false.
        assertTrue(!provider.isConnected());
    }
}
