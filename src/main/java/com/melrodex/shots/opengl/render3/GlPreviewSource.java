/*
 * Holds one AtomicInteger starting at 0. getState returns that same object every time, so all
 * holders see and change one value without locking.
 */
package com.melrodex.shots.opengl.render3;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The recording timeline's state, shared between the camera thread and the segmenter: 0 when no
 * part is being drawn.
 */
public final class GlPreviewSource {
    private final AtomicInteger state = new AtomicInteger();

    public GlPreviewSource(Context context) {
    }

    public AtomicInteger getState() {
        return state;
    }
}
