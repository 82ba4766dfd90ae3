/*
 * Builds a RadarSocket whose preferences and current-user repository are filled from a context,
 * ready for sendLocation.
 */
package com.melrodex.shots.api.radar;

import android.content.Context;

import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

/**
 * Builds initialized Radar socket object.
 *
 */
public final class RadarSocketProvider extends RadarSocket {
    /**
     * Application context.
     */
    private Context context;

    /**
     * Constructor with all initialization logic.
     *
     * @param cont - application context
     */
    private RadarSocketProvider(final Context cont) {
        this.context = cont;
        // Reads the field set on the line above, so the assignment order matters.
        sessionManager = new RadarPrefs(context);
        accountManager = SingletonCurrentUserRepository.getInstance(context);
    }

    /**
     * Factory method to build radar socket wrapper object.
     *
     * @param cont - application context
     * @return Built radar socket wrapper object
     */
    public static RadarSocketProvider create(final Context cont) {
        return new RadarSocketProvider(cont);
    }
}
