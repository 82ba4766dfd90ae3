/*
 * One lazily created instance hands out two mutable AtomicBoolean flags, which screens read and
 * set so that threads see each other's changes.
 */
package com.melrodex.shots;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the camera leaves for the screens after it: whether the first shot used the back camera,
 * and whether a video was recorded.
 */
public final class AppState {
    private static AppState instance;
    /**
     * Starts true, so the first shot counts as back camera until it is set otherwise.
     */
    private final AtomicBoolean backCameraInFirstShot = new AtomicBoolean(true);
    /**
     * Starts false.
     */
    private final AtomicBoolean videoRecorded = new AtomicBoolean();

    public static synchronized AppState getInstance(Context context) {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public AtomicBoolean getBackCameraInFirstShot() {
        return backCameraInFirstShot;
    }

    public AtomicBoolean getVideoRecorded() {
        return videoRecorded;
    }
}
