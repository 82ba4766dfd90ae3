/*
 * Lets a draw go to another framebuffer: the renderer calls bind right before it draws the scene.
 */
package com.melrodex.shots.opengl.encode;

/**
 * A render target for a video frame other than the screen, such as an encoder's input: init
 * makes it on the GL thread, bind makes it the framebuffer the next drawing goes to.
 */
public interface RenderCallback {
    void init();

    void bind();
}
