/*
 * Runs GPUImage's lookup shader with its own lookup texture. setTextureId queues a task that
 * stores the id, and each draw binds it to unit 3 and sets the intensity.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

/**
 * Colour lookup pass: maps the input through the 512x512 lookup texture held in textureId (unit
 * 3). With no texture (-1) the input passes unchanged.
 */
public final class TextureFilter extends GPUImageFilter {
    /**
     * Package-private for the queued tasks; -1 until one of them sets a texture.
     */
    int textureId = -1;
    private int lookupLocation;
    private int intensityLocation;

    public TextureFilter() {
        super(NO_FILTER_VERTEX_SHADER, GPUImageLookupFilter.LOOKUP_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        lookupLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(lookupLocation, 3);
        // The lookup shader mixes the original and mapped colour by intensity, so 0 without a
        // texture returns the input colour.
        GLES20.glUniform1f(intensityLocation, textureId == -1 ? 0.0f : 1.0f);
    }

    public void setTextureId(int textureId) {
        runOnDraw(new TextureIndexTask(this, textureId));
    }

    public void setTextureId(Bitmap bitmap) {
        // A null bitmap is ignored and the current lookup stays.
        if (bitmap != null) {
            runOnDraw(new BitmapTextureTask(this, bitmap));
        }
    }
}
