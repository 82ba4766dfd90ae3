/*
 * Draws its input through GPUImageFilter.onDraw and then adds the bitmap overlay quad onto the
 * same target with additive blending. The quad's program is created in onInit and released in
 * onDestroy, along with the filter.
 */
package com.melrodex.shots.opengl.render;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public final class OverlayPassFilter extends GPUImageFilter {
    private BitmapOverlayQuad overlay;

    public OverlayPassFilter(int width, int height) {
        this.overlay = new BitmapOverlayQuad(width, height);
    }

    @Override
    public void onInit() {
        super.onInit();
        // super.onInit must run first so the base filter's program exists before the quad builds
        // its own.
        this.overlay.initProgram();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        BitmapOverlayQuad currentOverlay = this.overlay;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Additive blend: each overlay pixel's colour is added to the frame beneath it.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        this.overlay.draw(-1);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        overlay.onDestroy();
    }
}
