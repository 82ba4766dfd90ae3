/*
 * Runnable that replaces the LayerFilter's texture id with a given one; it makes no GL call
 * itself.
 */
package com.melrodex.shots.opengl.render;

final class LayerIndexTask implements Runnable {
    private LayerFilter filter;
    private int textureId;

    LayerIndexTask(LayerFilter filter, int textureId) {
        this.filter = filter;
        this.textureId = textureId;
    }

    @Override
    public final void run() {
        this.filter.textureId = this.textureId;
    }
}
