/*
 * Base location provider with no address lookup; create builds it, and the caller passes its
 * listener to start.
 */
package com.melrodex.shots.util.location;

import android.content.Context;

public final class SimpleLocationProvider extends BaseLocationProvider {
    private SimpleLocationProvider(Context context) {
        super(context);
    }

    public static SimpleLocationProvider create(final Context context) {
        return new SimpleLocationProvider(context);
    }
}
