/*
 * Adds address lookup to the base provider. Connect, disconnect, last-location fetch and address
 * lookups run one at a time on a single-thread executor. Each new location starts an
 * AddressLookupTask, whose result is cached and passed through notifyAddress or notifyNoAddress to
 * the current listener. requestAddress answers from the cache when it can, otherwise it looks up
 * the last location and arms the timeout.
 */
package com.melrodex.shots.util.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.melrodex.shots.RadarPrefs;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

@EBean
public class LocationProvider extends BaseLocationProvider {
    /**
     * One worker thread keeps tasks in submission order, so a disconnect queued after a lookup
     * runs after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Locale locale;
    RadarPrefs storage;
    Location lastLocation;
    String cachedAddress;
    AddressListener listener;
    private Location lastHandledLocation;

    LocationProvider(Context context) {
        super(context);
        locale = context.getResources().getConfiguration().locale;
        locationListener = new ProviderLocationListener(this);
    }

    @Override
    protected final void requestUpdates() {
        super.requestUpdates();
        executor.execute(new LastLocationTask(this));
    }

    public final void connect() {
        executor.execute(new ConnectTask(this));
    }

    @Override
    public final void disconnect() {
        executor.execute(new DisconnectTask(this));
    }

    void disconnectBase() {
        super.disconnect();
    }

    void handleLocation(Location location) {
        // Compares by reference, so the same Location object is never looked up twice, while a new
        // object at the same spot is.
        if ((location != null) && (location != lastHandledLocation)) {
            lastHandledLocation = location;
            executor.execute(new AddressLookupTask(this, location));
        }
    }

    public final void requestAddress(AddressListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener can't be a null");
        }
        this.listener = listener;

        // With no cache and lastLocation still null, nothing is looked up here; the answer waits
        // for a location update or the timeout.
        if (!TextUtils.isEmpty(cachedAddress)) {
            notifyAddress(listener, cachedAddress);
        } else {
            handleLocation(lastLocation);
            scheduleTimeout();
        }
    }

    public final void clearListener() {
        listener = null;
    }

    @UiThread
    void notifyAddress(AddressListener listener, String address) {
        if (listener != null) {
            listener.onAddress(address);
        }
    }

    @UiThread
    void notifyNoAddress(AddressListener listener) {
        if (listener != null) {
            listener.onNoAddress();
        }
    }

    @Override
    final void onTimeout() {
        // Stays silent once any address is cached, even one that arrived after this request.
        if (TextUtils.isEmpty(cachedAddress)) {
            if (listener != null) {
                listener.onTimeout();
            }
        }
    }

    public final Location getLastLocation() {
        return lastLocation;
    }
}
