/*
 * GPUImage filter that crops its input to a central window, rotates or mirrors it about the
 * texture centre, and adds a brightness offset to each colour channel. The vertex shader turns
 * each quad corner into a texture coordinate with y inverted and crops it to a window whose shape
 * depends on the horizontal flag. It then maps the coordinate to [-1, 1], multiplies by the 2x2
 * affine matrix and maps it back. rotate, mirror and setBrightness only change Java fields, and
 * onDrawArraysPre uploads them on every draw, so changes show on the next frame.
 */
package com.melrodex.shots.opengl.render;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public final class RotationFlipFilter extends GPUImageFilter {
    private int _horizontalLocation;
    private int _affineLocation;
    /**
     * Starts as the identity; each rotate and mirror replaces it with a new product.
     */
    private float[] mat = new float[]{1.0F, 0.0F, 0.0F, 1.0F};
    private boolean _isHorizontal;
    private float _brightness;
    private int _brightnessLocation;
    /**
     * Applying rot four times, or flip twice, gives the identity back.
     */
    private static final float[] rot = new float[]{0.0F, 1.0F, -1.0F, 0.0F};
    private static final float[] flip = new float[]{-1.0F, 0.0F, 0.0F, 1.0F};

    /**
     * Example: the corner at position (-1, 1) becomes coordinate (0, 0), then (0, 0.25) when
     * horizontal is 0 or (0.125, 0.167) when it is 1. The centre (0.5, 0.5) is left unchanged by
     * any affine matrix.
     */
    public RotationFlipFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\nuniform mat2 affine;\nuniform float horizontal;" + "highp vec2 getTextureCord(vec2 inputTextureCoordinate, float left, float right, float bottom, float top) { \n" +
                "\treturn vec2(left + (right - left) * inputTextureCoordinate.x, bottom + (top - bottom) * inputTextureCoordinate.y);" +
                "}\nhighp vec2 getTextureCord(vec2 inputTextureCoordinate, float horizontal) {" +
                "\tif (horizontal == 0.0) \n   \treturn getTextureCord(inputTextureCoordinate, 0.0, 1.0, 0.25, 0.75);\n   else \n" +
                "   \treturn getTextureCord(inputTextureCoordinate, 0.125, 0.875, 0.167, 0.833);\n}\n" +
                "vec2 rotateTexture(vec2 texture, mat2 mat) {" +
                "vec2 screen = vec2(texture.x * 2.0 - 1.0, texture.y * 2.0 - 1.0);\n" +
                "screen = mat * screen;\n" +
                "return vec2((screen.x + 1.0) / 2.0, (screen.y + 1.0) / 2.0);\n}" +
                " \nvoid main()\n{\n    gl_Position = position;\n" +
                "    textureCoordinate = vec2((position.x + 1.0) / 2.0, (1.0 - position.y) / 2.0); \n" +
                "    textureCoordinate = getTextureCord(textureCoordinate, horizontal);\n" +
                "    textureCoordinate = rotateTexture(textureCoordinate, affine);\n}",
                "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n" + "uniform lowp float brightness;\n \nvoid main()\n{\n     mediump vec4 textureColor;\n" + "     textureColor = texture2D(inputImageTexture, textureCoordinate);" +
                        "\n     textureColor = vec4(textureColor.rgb + vec3(brightness), textureColor.a);" +
                        "\n    gl_FragColor = textureColor;\n}");
    }

    @Override
    public final void onInit() {
        // Uniform locations can only be looked up after super.onInit has built the program.
        super.onInit();
        _affineLocation = GLES20.glGetUniformLocation(this.getProgram(), "affine");
        _horizontalLocation = GLES20.glGetUniformLocation(this.getProgram(), "horizontal");
        _brightnessLocation = GLES20.glGetUniformLocation(this.getProgram(), "brightness");
    }

    @Override
    protected final void onDrawArraysPre() {
        GLES20.glUniformMatrix2fv(_affineLocation, 1, false, mat, 0);
        GLES20.glUniform1f(_horizontalLocation, _isHorizontal ? 1f : 0f);
        GLES20.glUniform1f(_brightnessLocation, _brightness);
    }

    public final void rotate() {
        mat = matMul(rot, mat);
        // Each quarter turn toggles the flag, so the crop window alternates between its two
        // shapes.
        _isHorizontal = !_isHorizontal;
    }

    public final void mirror() {
        mat = matMul(flip, mat);
    }

    public final void setBrightness(float brightness) {
        _brightness = brightness;
    }

    // 2x2 matrix product a * b, row-major
    private static float[] matMul(float[] a, float[] b) {
        return new float[]{a[0] * b[0] + a[1] * b[2], a[0] * b[1] + a[1] * b[3], a[2] * b[0] + a[3] * b[2], a[2] * b[1] + a[3] * b[3]};
    }

    /**
     * Brightness keeps its current value.
     */
    public final void reset() {
        _isHorizontal = false;
        mat = new float[]{1.0F, 0.0F, 0.0F, 1F};
    }
}
