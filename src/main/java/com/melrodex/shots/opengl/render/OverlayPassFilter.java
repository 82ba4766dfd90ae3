package com.melrodex.shots.opengl.render;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.c;

public final class OverlayPassFilter extends c {
    private BitmapOverlayQuad overlay;

    public OverlayPassFilter(int width, int height) {
        this.overlay = new BitmapOverlayQuad(width, height);
    }

    @Override
    public void a() {
        super.a();
        this.overlay.initProgram();
    }

    @Override
    public void a(int width, int height) {
        super.a(width, height);
        BitmapOverlayQuad currentOverlay = this.overlay;
    }

    @Override
    public void a(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        super.a(textureId, cubeBuffer, textureBuffer);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
        this.overlay.draw(-1);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void e_() {
        super.e_();
        overlay.onDestroy();
    }
}
