/*
 * Draws a bitmap from OverlayAssets as a textured quad pinned to the bottom-right corner of the
 * viewport, in normalized device coordinates. onPreDraw uploads the bitmap once per program and
 * then rebuilds the vertex buffer. vertexBuffer stays null until onPreDraw has run, so onPreDraw
 * must come before draw. draw binds the bitmap texture to unit 7 and renders four vertices as a
 * triangle strip.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.Rotation;

import android.support.v4.d.a_2;

import com.melrodex.shots.opengl.effects.OverlayAssets;
import com.melrodex.shots.opengl.effects.ShaderProgram;

public final class BitmapOverlayQuad extends ShaderProgram {
    /**
     * -1 means no bitmap texture exists yet; onPreDraw loads the bitmap only while it holds this
     * value, and draw skips the bind.
     */
    private int textureId = -1;

    private FloatBuffer vertexBuffer = null;
    private FloatBuffer textureCoordBuffer = a_2.a(jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil.getRotation(Rotation.NORMAL, false, false));
    private float aspectRatio;

    // NDC coordinates of the quad
    private float quadWidth = 0.46f,
            quadHeight,
            right = 0.993f, bottom = -0.99f;

    private int viewWidth, bitmapWidth, bitmapHeight;

    public BitmapOverlayQuad(int width, int height) {
        // Height over width, for example 1920 / 1080 ≈ 1.78, used to correct the quad height for a
        // non-square viewport.
        this.aspectRatio = (float) height / width;
        this.viewWidth = width;
    }

    @Override
    protected void initLocations() {
        super.initLocations();
        // Resetting to -1 makes the next onPreDraw load the bitmap again for the new program.
        this.textureId = -1;
    }

    @Override
    protected void onPreDraw() {
        if (textureId == -1) {
            Bitmap watermark = OverlayAssets.getInstance().getWatermark(viewWidth);
            this.bitmapWidth = watermark.getWidth();
            this.bitmapHeight = watermark.getHeight();

            this.textureId = a_2.a(watermark, this.textureId, true);
            // Worked example: a 200x100 bitmap gives 0.46 * 100 / 200 = 0.23, and dividing by 1.78
            // gives about 0.129. NDC spans the width and the height equally, so this keeps the
            // bitmap's pixel proportions on screen.
            this.quadHeight = this.quadWidth * bitmapHeight / bitmapWidth;
            this.quadHeight /= this.aspectRatio;
        }

        // Bottom right of the screen
        this.vertexBuffer = a_2.a(new float[]{
                this.right - this.quadWidth, this.bottom, // x, y
                this.right, this.bottom,
                this.right - this.quadWidth, this.bottom + this.quadHeight,
                this.right, this.bottom + this.quadHeight
        });
    }

    @Override
    public void draw(int textureId) {
        // The argument goes only to super.draw; the quad samples its own bitmap texture.
        super.draw(textureId);

        GLES20.glUseProgram(program);

        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        this.textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        if (this.textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
            GLES20.glUniform1i(inputTextureLocation, 7);
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        // Clears the binding on unit 7, which is still the active unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
    }
}
