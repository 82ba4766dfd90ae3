package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.a.b.f;
import org.androidannotations.a.b.g;

/**
 * Values live in the "RadarPrefs" shared preferences; coordinates are stored as strings that
 * default to "0.0", and the token and city default to an empty value.
 */
public final class RadarPrefs extends f {

    public RadarPrefs(Context context) {
        super(context.getSharedPreferences("RadarPrefs", 0));
    }

    public final g getRadarToken() {
        return a("rtoken", "");
    }

    public final g getLastKnownCity() {
        return a("lastKnownCity", "");
    }

    public final g getLongitude() {
        return a("lng", "0.0");
    }

    public final g getLatitude() {
        return a("lat", "0.0");
    }

}
