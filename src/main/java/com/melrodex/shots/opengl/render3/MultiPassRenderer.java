/*
 * Puts render.MultiPassRenderer in place of the base scene in the constructor, before start, so
 * createProgram and setSize init and size it. The base hooks are forwarded to it.
 */
package com.melrodex.shots.opengl.render3;

import android.content.Context;

import com.melrodex.shots.opengl.render2.RenderFilter;

/**
 * The video renderer with the photo editor's filter chain: the colour filter pair and its split,
 * the camcorder effect and the turns, over the video frame.
 */
public final class MultiPassRenderer extends BaseRenderer {
    private final com.melrodex.shots.opengl.render.MultiPassRenderer filters;

    public MultiPassRenderer(Context context) {
        filters = new com.melrodex.shots.opengl.render.MultiPassRenderer(context);
        scene = filters;
    }

    @Override
    public RenderFilter getInputFilter() {
        // Returns the inner group's sticker filter, which is part of the drawn scene.
        return filters.getInputFilter();
    }

    /**
     * The camcorder glitch runs only in portrait.
     */
    @Override
    public void setEnabled(boolean enabled) {
        filters.setRotationEnabled(enabled);
    }

    @Override
    public void setFrame(int index, float value) {
        filters.setRotation(index, value);
    }

    @Override
    public void flip() {
        // Mirrors shot 0.
        filters.flipHorizontal(0);
    }
}
