/*
 * Renders the base frame through BaseRenderer and then adds the bitmap overlay quad on top with
 * additive blending. When a RenderCallback is set, it is initialised after the programs are
 * created and bound before the overlay pass. The default framebuffer is then bound again once the
 * pass is done.
 */
package com.melrodex.shots.opengl.render;

import android.opengl.GLES20;

import com.melrodex.shots.opengl.encode.RenderCallback;
import com.melrodex.shots.opengl.render3.BaseRenderer;

public final class FramebufferOverlayFilter extends BaseRenderer {
    private RenderCallback callback;
    private BitmapOverlayQuad overlay;

    public FramebufferOverlayFilter(int width, int height) {
        this.overlay = new BitmapOverlayQuad(width, height);
    }

    public void setCallback(RenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void createProgram() {
        super.createProgram();
        // The quad's program is created alongside this renderer's program, on the same GL context.
        this.overlay.initProgram();
        if (callback != null) {
            callback.init();
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        BitmapOverlayQuad currentOverlay = this.overlay;
    }

    @Override
    public void drawFrame(boolean flip) {
        super.drawFrameWithCallback(flip, callback);
        if (callback != null) {
            callback.bind();
        }
        // Culling and depth testing are turned off so the quad is never rejected by winding or
        // depth.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE, GL_ONE adds the overlay colour to the frame, so black overlay pixels leave the
        // frame unchanged.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        this.overlay.draw(-1);
        GLES20.glDisable(GLES20.GL_BLEND);
        if (callback != null) {
            // Only needed when a callback may have bound another framebuffer.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void release() {
        super.release();
        this.overlay.destroy();
    }
}
