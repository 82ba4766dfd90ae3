/*
 * A GPUImage pass with a second texture. setTextureId queues a task on the draw queue, and on each
 * draw onDrawArraysPre binds the stored id to unit 3 and sets the opacity from it.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Lays the filter's mask texture (unit 3) over the input by its alpha. With no texture (-1) the
 * input passes unchanged.
 */
public final class LayerFilter extends GPUImageFilter {
    /**
     * The result is base mixed toward layer by layer.a times opacity, keeping base alpha. A layer
     * pixel with alpha 0.5 at opacity 1 gives half base and half layer.
     */
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "uniform lowp float layerOpacity;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    lowp vec4 layer = texture2D(inputImageTexture2, textureCoordinate);\n" +
            "    gl_FragColor = vec4(mix(base.rgb, layer.rgb, layer.a * layerOpacity), base.a);\n" +
            "}";
    /**
     * Package-private so the queued tasks can set it on the GL thread; -1 means no layer.
     */
    int textureId = -1;
    private int layerLocation;
    private int opacityLocation;

    public LayerFilter() {
        super(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        layerLocation = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        opacityLocation = GLES20.glGetUniformLocation(getProgram(), "layerOpacity");
    }

    @Override
    protected void onDrawArraysPre() {
        // Unit 3 keeps the layer apart from unit 0, where GPUImageFilter binds the input before
        // this call.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(layerLocation, 3);
        GLES20.glUniform1f(opacityLocation, textureId == -1 ? 0.0f : 1.0f);
    }

    public void setTextureId(int textureId) {
        runOnDraw(new LayerIndexTask(this, textureId));
    }

    public void setTextureId(Bitmap bitmap) {
        // A null bitmap leaves the current layer in place.
        if (bitmap != null) {
            runOnDraw(new LayerBitmapTask(this, bitmap));
        }
    }
}
