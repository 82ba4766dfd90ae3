/*
 * Runnable that swaps an existing texture id into a TextureFilter by plain assignment, with no GL
 * call of its own.
 */
package com.melrodex.shots.opengl.render;

final class TextureIndexTask implements Runnable {
    private TextureFilter filter;
    private int textureId;

    TextureIndexTask(TextureFilter filter, int textureId) {
        this.filter = filter;
        this.textureId = textureId;
    }

    @Override
    public final void run() {
        this.filter.textureId = this.textureId;
    }
}
