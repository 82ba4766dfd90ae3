/*
 * Draws the input image unchanged, then blends a timestamp label over it in the same onDraw
 * through a separate TimestampOverlay program. The overlay's program is built in onInit, its
 * layout follows setLandscape, and it is destroyed along with this filter.
 */
package com.melrodex.shots.opengl.effects;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class TimestampFilter extends jp.co.cyberagent.android.gpuimage.GPUImageFilter {
    
    private TimestampOverlay overlay;
    
    public TimestampFilter() {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", 
                
                "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
        
        overlay = new TimestampOverlay();
    }
    
    @Override
    public final void onInit() {
        super.onInit();
        // Runs after super.onInit, so the overlay's program is built on the same GL thread and
        // context.
        overlay.initProgram();
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        TimestampOverlay overlay = this.overlay;
    }
    
    @Override
    public final void onDraw(int textureId, FloatBuffer vertices, FloatBuffer textureCoords) {
        super.onDraw(textureId, vertices, textureCoords);
         
        // Blending is on only around the overlay draw, so the label's transparent pixels keep the
        // image below and later draws are not blended.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        overlay.draw(textureId);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        overlay.destroy();
    }
    
    public final void setLandscape(boolean landscape) {
        // The flag changes the quad width at the next onPreDraw; applyLayout moves the quad and
        // sets its height.
        overlay.landscape = landscape;
        overlay.applyLayout(landscape);
    }
}
