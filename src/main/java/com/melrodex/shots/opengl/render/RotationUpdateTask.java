/*
 * Runnable queued by MultiPassRenderer.setRotation: it sets the renderer's rotation index, which
 * onDraw compares with lastRotation, and passes the proportion to the overlay filter.
 */
package com.melrodex.shots.opengl.render;

final class RotationUpdateTask implements Runnable {
    private MultiPassRenderer renderer;
    private int rotation;
    private float proportion;

    RotationUpdateTask(MultiPassRenderer renderer, int rotation, float proportion) {
        this.renderer = renderer;
        this.rotation = rotation;
        this.proportion = proportion;
    }

    @Override
    public final void run() {
        this.renderer.rotation = this.rotation;
        this.renderer.overlay.setFirstTextureProportion(this.proportion);
    }
}
