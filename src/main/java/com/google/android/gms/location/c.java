/*
 * Adds one timeout callback to Play services' LocationListener, in a single listener type.
 */
package com.google.android.gms.location;

/**
 * The app's location callback: the location updates of Play services' LocationListener, and a()
 * when no location came in time.
 */
public interface c extends LocationListener {
    void a();
}
