/*
 * Both methods return ImageProcessor's lazily made singleton, so every caller gets the same
 * processor, built from the application context.
 */
package com.melrodex.shots.opengl.render3;

import android.content.Context;

/**
 * Hands out the app's one ImageProcessor, which aligns recorded and downloaded videos.
 */
public final class VideoAlignerFactory {
    private VideoAlignerFactory() {
    }

    public static ImageProcessor get(Context context) {
        return ImageProcessor.getInstance(context);
    }

    public static ImageProcessor getInstance(Context context) {
        return ImageProcessor.getInstance(context);
    }
}
