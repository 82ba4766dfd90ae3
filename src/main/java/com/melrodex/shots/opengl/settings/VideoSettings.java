/*
 * A lazily made singleton holding four atomics. The getters return the same objects each time, so
 * the writer sets them and readers on other threads see the values without locking.
 */
package com.melrodex.shots.opengl.settings;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The recorded video's camera facing, frame size and orientation hint, set by the camera when a
 * recording starts and read by the video preview and render.
 */
public final class VideoSettings {
    private static VideoSettings instance;
    private final AtomicBoolean frontFacing = new AtomicBoolean();
    private final AtomicInteger width = new AtomicInteger();
    private final AtomicInteger height = new AtomicInteger();
    private final AtomicInteger orientation = new AtomicInteger();

    /**
     * The Context is ignored. The first call on any thread makes the instance under the class
     * lock.
     */
    public static synchronized VideoSettings getInstance(Context context) {
        if (instance == null) {
            instance = new VideoSettings();
        }
        return instance;
    }

    public AtomicBoolean frontFacing() {
        return frontFacing;
    }

    public AtomicInteger width() {
        return width;
    }

    public AtomicInteger height() {
        return height;
    }

    public AtomicInteger orientation() {
        return orientation;
    }
}
