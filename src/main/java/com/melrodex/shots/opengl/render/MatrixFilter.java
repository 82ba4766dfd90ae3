/*
 * Vertex positions go through u_MVPMatrix while texture coordinates pass unchanged, so the picture
 * moves with the quad. The fragment pass adds one fixed brightness to red, green and blue. The
 * matrix uniform is sent by a queued MatrixUploadTask after init, and the brightness on every
 * draw.
 */
package com.melrodex.shots.opengl.render;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Moves the quad by a 4x4 matrix (turns and mirrors of the shot) and adds a brightness offset to
 * each colour channel.
 */
public class MatrixFilter extends GPUImageFilter {
    private static final String VERTEX_SHADER = "uniform mat4 u_MVPMatrix;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = u_MVPMatrix * position;\n" +
            "    textureCoordinate = inputTextureCoordinate.xy;\n" +
            "}";
    /**
     * Brightness 0.2 turns a channel of 0.5 into 0.7. Sums past 1 are clamped when written to a
     * normalized colour buffer.
     */
    private static final String FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform lowp float brightness;\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    gl_FragColor = vec4(textureColor.rgb + vec3(brightness), textureColor.a);\n" +
            "}";
    /**
     * Package-private, together with matrixLocation, for MatrixUploadTask and SignupScreen. The
     * array is kept, not copied.
     */
    float[] matrix;
    int matrixLocation;
    private float brightness;
    private int brightnessLocation;

    public MatrixFilter(float[] matrix, float brightness) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        this.matrix = matrix;
        this.brightness = brightness;
    }

    @Override
    public void onInit() {
        super.onInit();
        matrixLocation = GLES20.glGetUniformLocation(getProgram(), "u_MVPMatrix");
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Queued after init so the upload runs on the GL thread once the uniform location is
        // known.
        runOnDraw(new MatrixUploadTask(this));
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(brightnessLocation, brightness);
    }
}
