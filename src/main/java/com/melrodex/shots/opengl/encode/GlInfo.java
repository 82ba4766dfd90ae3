/*
 * Reads the device's OpenGL ES version once, when getInstance first runs, and keeps it in a lazily
 * made singleton. describe reports that version with the hardware name, or "unknown" before any
 * instance exists.
 */
package com.melrodex.shots.opengl.encode;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * What the device offers the encoder: its OpenGL ES version, and the colour formats to try for
 * an encoder.
 */
public final class GlInfo {
    private static GlInfo instance;
    private final String glEsVersion;

    private GlInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the version is recorded as "unknown" instead of failing.
        glEsVersion = manager == null ? "unknown" : manager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public static synchronized GlInfo getInstance(Context context) {
        if (instance == null) {
            instance = new GlInfo(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The formats to configure the named encoder with, best first; the asked format, which the
     * caller has checked the encoder lists.
     */
    public int[] getColorFormats(String codecName, int colorFormat) {
        // Always a one-element array, so callers that loop over the result try only the asked
        // format.
        return new int[]{colorFormat};
    }

    public static synchronized String describe() {
        return "GL ES " + (instance == null ? "unknown" : instance.glEsVersion) + " on " + Build.HARDWARE + "\n";
    }
}
