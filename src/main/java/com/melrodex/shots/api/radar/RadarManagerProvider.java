/*
 * Builds a RadarManager whose dependencies are filled from a context: a location provider, the
 * shared buddy repository and a socket from RadarSocketProvider.
 */
package com.melrodex.shots.api.radar;

import android.content.Context;

import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.util.location.SimpleLocationProvider;

/**
 * Builds initialized Radar manager object.
 *
 */
public final class RadarManagerProvider extends RadarManager {

    /**
     * Application context.
     */
    private Context context3;

    /**
     * Constructor with all initialization logic.
     *
     * @param cont - application context
     */
    private RadarManagerProvider(final Context cont) {

        this.context3 = cont;
        // context must be assigned first, because the next three lines read the inherited field
        // rather than the parameter.
        this.context = context3;
        this.locationProvider = SimpleLocationProvider.create(context);
        this.repository = BuddyRepositoryImpl.getInstance(context);
        this.socket = RadarSocketProvider.create(context);
    }

    /**
     * Factory method to build radar manager object.
     *
     * @param cont - application context
     * @return Built radar manager object
     */
    public static RadarManagerProvider create(final Context cont) {
        return new RadarManagerProvider(cont);
    }

}
