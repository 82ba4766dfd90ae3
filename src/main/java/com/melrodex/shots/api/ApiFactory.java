/*
 * Builds an EventTracker bound to a context, taking its service client from
 * ShotsApiClient.getInstance for that same context.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class ApiFactory extends EventTracker {

    private Context context;

    private ApiFactory(Context context) {

        this.context = context;
        this.serviceClient = ShotsApiClient.getInstance(context);
    }

    public static ApiFactory create(Context context) {
        return new ApiFactory(context);
    }
}
