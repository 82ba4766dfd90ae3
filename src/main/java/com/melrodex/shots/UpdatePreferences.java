/*
 * Typed access to two long values, lastUpdateTime and lastContactsUpdateTime, each reading 0 until
 * written. They live in a separate "UpdatePrefs" file, so clearing AppPreferences on logout leaves
 * them as they are.
 */
package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class UpdatePreferences extends SharedPreferencesHelper {

    public UpdatePreferences(final Context context) {
        super(context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE));
    }

    public LongPrefField getLastUpdateTime() {
        return longField("lastUpdateTime", 0L);
    }

    public LongPrefField getLastContactsUpdateTime() {
        return longField("lastContactsUpdateTime", 0L);
    }
}
