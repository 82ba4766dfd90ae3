/*
 * Drives the radar flow. start() wires the socket listener and begins location updates. Each fix
 * or refresh() call is stored and, when a network is connected, queued on a single-thread executor
 * that sends it through RadarSocket; stop() tears both down. Incoming socket messages reach
 * RadarSocketListener, which saves buddies through repository and pushes them to callback.
 * context, socket, repository and locationProvider must be filled in, as RadarManagerProvider
 * does, before start() is called.
 */
package com.melrodex.shots.api.radar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.EntityStore;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.util.location.BaseLocationProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.EBean;

@EBean
public class RadarManager {
    static String tag = RadarManager.class.getSimpleName();
    /**
     * One worker thread keeps location sends in the order they were queued.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Flag that shows whether first location update received.
     */
    boolean locationReceived = false;
    /**
     * Last known latitude.
     */
    private double latitude ;
    /**
     * Last known longitude.
     */
    private double longitude ;
    /**
     * Callback uses to push result to UI layer.
     */
    EntityStore<List<BuddyWrapper>> callback;
    /**
     * Buddy repository.
     */
    BuddyRepository repository;
    /**
     * WebSocket wrapper.
     */
    RadarSocket socket;
    /**
     * Global context.
     */
    Context context;
    /**
     * Object allows to get current location.
     */
    BaseLocationProvider locationProvider;

    /**
     * Flag that shows manager state.
     */
    boolean active;
    /**
     * Created once per manager, so every start() installs the same listener instance on the
     * socket.
     */
    private com.squareup.okhttp.ws.WebSocketListener socketListener = new RadarSocketListener(this);

    /**
     * Initialize locating procedure.
     *
     * @param callback - entity store to process result.
     */
    public final void start(EntityStore<List<BuddyWrapper>> callback) {
        android.support.v4.d.a_2.b(tag, "onResume");
        this.callback = callback;
        // Set before the provider starts, so the task for the first fix finds the manager active.
        active = true;
        socket.setListener(socketListener);
        locationProvider.start(new RadarLocationCallback(this));
    }

    public final void stop() {
        android.support.v4.d.a_2.b(tag, "onPause");
        // Guarded so a repeated stop() does not disconnect twice.
        if (active) {
            active = false;
            locationProvider.disconnect();
            socket.disconnect();
        }
    }
    /**
     * Reposts the last known location to server to update it on socket level.
     */
    public final void refresh() {
        // Before any fix has arrived both values are still 0.0, so this sends 0,0.
        updateLocation(latitude, longitude);
    }

    final void updateLocation(double lat, double lon) {
        latitude=lat;
        longitude=lon;
        // Without a connected network the coordinates are still recorded, so a later refresh()
        // resends them, but nothing is queued now.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        NetworkInfo info = connManager.getActiveNetworkInfo();
        boolean networkAvailable = info != null && info.isConnected();
        if (networkAvailable) {
            executor.execute(new LocationUpdateTask(this, lat, lon));
        }
    }

    /**
     * Getter for location provider object.
     * @return - component for getting location.
     */
    public final BaseLocationProvider getLocationProvider() {
        return locationProvider;
    }
}
