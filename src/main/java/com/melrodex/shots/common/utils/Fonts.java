/*
 * Forwards to FontFactory.getInstance, so these screens get the same shared AppFonts holder.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;

/** The name the signup screens use for FontFactory. */
public final class Fonts {

    private Fonts() {
    }

    public static AppFonts getInstance(Context context) {
        return FontFactory.getInstance(context);
    }
}
