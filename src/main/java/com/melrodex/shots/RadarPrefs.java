/*
 * Exposes string fields of the RadarPrefs preferences file, opened in private mode: token, last
 * known city and coordinates.
 */
package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class RadarPrefs extends SharedPreferencesHelper {

    public RadarPrefs(Context context) {
        super(context.getSharedPreferences("RadarPrefs", 0));
    }

    public final StringPrefField getRadarToken() {
        return stringField("rtoken", "");
    }

    public final StringPrefField getLastKnownCity() {
        return stringField("lastKnownCity", "");
    }

    /**
     * Coordinates are stored as strings defaulting to "0.0", so readers parse them and get zero
     * when unset.
     */
    public final StringPrefField getLongitude() {
        return stringField("lng", "0.0");
    }

    public final StringPrefField getLatitude() {
        return stringField("lat", "0.0");
    }

}
