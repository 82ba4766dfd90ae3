/*
 * Exposes the private preferences file "LastScreenPrefs" through AndroidAnnotations preference
 * helpers.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class LastScreenPrefs extends SharedPreferencesHelper  {

    public LastScreenPrefs(Context context) {
        super(context.getSharedPreferences("LastScreenPrefs", Context.MODE_PRIVATE));
    }

    /**
     * Reads and writes key "name", giving an empty string when nothing is stored.
     */
    public final StringPrefField getName() {
        return stringField("name", "");
    }

}
