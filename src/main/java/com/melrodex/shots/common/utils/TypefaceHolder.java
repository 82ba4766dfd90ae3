/*
 * Forwards to FontFactory.getInstance, so settings screens share the single, lazily made AppFonts
 * holder.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;

/** The name some settings screens use for FontFactory. */
public final class TypefaceHolder {

    private TypefaceHolder() {
    }

    public static AppFonts getInstance_(Context context) {
        return FontFactory.getInstance(context);
    }
}
