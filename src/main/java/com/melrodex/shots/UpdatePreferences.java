package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.a.b.d;
import org.androidannotations.a.b.f;

public final class UpdatePreferences extends f {

    public UpdatePreferences(final Context context) {
        // Kept in a separate private "UpdatePrefs" file. Both times read as 0 until they are first
        // written.
        super(context.getSharedPreferences("UpdatePrefs", Context.MODE_PRIVATE));
    }

    public d getLastUpdateTime() {
        return a("lastUpdateTime", 0L);
    }

    public d getLastContactsUpdateTime() {
        return a("lastContactsUpdateTime", 0L);
    }
}
