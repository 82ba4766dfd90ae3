/*
 * Blends two images into one frame, with each half of the output sampling its own texture. Without
 * swapping, the first texture fills the half where position.y is above zero and the second fills
 * the rest; swapping reverses the halves. The vertex shader crops each image through
 * getTextureCord and turns it about the texture center with a 2x2 matrix. The Java side keeps a
 * matrix, a crop flag and a brightness offset for each image, and onDrawArraysPre uploads them as
 * uniforms before each draw.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

public final class DualRotationFilter extends GPUImageTwoInputFilter {
    /**
     * Stored column-major for glUniformMatrix2fv, this maps a centered coordinate (x, y) to (-y,
     * x), a quarter turn.
     */
    private static final float[] ROTATE_90 = new float[]{0, 1, -1, 0};
    private static final float[] FLIP_H = new float[]{-1, 0, 0, 1};
    private static final float[] FLIP_V = new float[]{1, 0, 0, -1};
    private int affine1Location;
    private int affine2Location;
    private int horizontal1Location;
    private int horizontal2Location;
    private int swappedLocation;
    private int brightness1Location;
    private int brightness2Location;
    private boolean useVerticalFlip;
    /**
     * Every mutator sets this flag and reset sets it too; this class itself never reads or clears
     * it.
     */
    boolean needsUpdate = true;

    /**
     * Identity matrices; reset restores both to these values.
     */
    private float[] matrix1 = new float[]{1, 0, 0, 1};
    private float[] matrix2 = new float[]{1, 0, 0, 1};

    private boolean flipped1, flipped2, swapped;
    private float brightness1, brightness2;

    /**
     * useVerticalFlip picks FLIP_V or FLIP_H for rotate.
     */
    DualRotationFilter(final boolean useVerticalFlip) {
        super(
                "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "varying float yCord;\n" +
                        "uniform mat2 affine1;\n" +
                        "uniform mat2 affine2;\n" +
                        "uniform float horizontal1;" +
                        "uniform float horizontal2;" +
                        "uniform float swapped;" +
                        "highp vec2 getTextureCord(vec2 inputTextureCoordinate, float left, float right, float bottom, float top) { \n" +
                        "\treturn vec2(left + (right - left) * inputTextureCoordinate.x, bottom + 2.0 * (top - bottom) * inputTextureCoordinate.y);" +
                        "}\n" +
                        "highp vec2 getTextureCord(vec2 inputTextureCoordinate, float horizontal) {" +
                        "\tif (horizontal == 0.0) \n" +
                        "   \treturn getTextureCord(inputTextureCoordinate, 0.0, 1.0, 0.25, 0.75);\n" +
                        "   else \n" +
                        "   \treturn getTextureCord(inputTextureCoordinate, 0.125, 0.875, 0.167, 0.833);\n" +
                        "}\n" +
                        "vec2 rotateTexture(vec2 texture, mat2 mat) {" +
                        "vec2 screen = vec2(texture.x * 2.0 - 1.0, texture.y * 2.0 - 1.0);\n" +
                        "screen = mat * screen;\n" +
                        "return vec2((screen.x + 1.0) / 2.0, (screen.y + 1.0) / 2.0);\n" +
                        "} \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "    if (swapped == 0.0) {" +
                        "       yCord = position.y;" +
                        "    \ttextureCoordinate = getTextureCord(inputTextureCoordinate.xy, horizontal1);\n" +
                        "    \ttextureCoordinate2 = getTextureCord(vec2(inputTextureCoordinate.x, inputTextureCoordinate.y - 0.5), horizontal2);\n" +
                        "    \ttextureCoordinate = rotateTexture(textureCoordinate, affine1);\n" +
                        "    \ttextureCoordinate2 = rotateTexture(textureCoordinate2, affine2);\n" +
                        "    } else {" +
                        "       yCord = -position.y;" +
                        "    \ttextureCoordinate2 = getTextureCord(inputTextureCoordinate.xy, horizontal2);\n" +
                        "    \ttextureCoordinate = getTextureCord(vec2(inputTextureCoordinate.x, inputTextureCoordinate.y - 0.5), horizontal1);\n" +
                        "    \ttextureCoordinate2 = rotateTexture(textureCoordinate2, affine2);\n" +
                        "    \ttextureCoordinate = rotateTexture(textureCoordinate, affine1);\n" +
                        "    }" +
                        "}",

                "varying highp vec2 textureCoordinate;\n" +
                        "varying highp vec2 textureCoordinate2;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform sampler2D inputImageTexture2;\n" +
                        "varying mediump float yCord;\n" +
                        "uniform lowp float brightness1;\n" +
                        "uniform lowp float brightness2;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     mediump vec4 textureColor;\n" +
                        "     if (yCord <= 0.0) {\n" +
                        "     \ttextureColor = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "       textureColor = vec4(textureColor.rgb + vec3(brightness2), textureColor.a);\n" +
                        "    } else {\n" +
                        "     \ttextureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "       textureColor = vec4(textureColor.rgb + vec3(brightness1), textureColor.a);\n" +
                        "    }" +
                        "    gl_FragColor = textureColor;\n" +
                        "}"
        );
        // Crop windows, traced for input y from 0 to 0.5 across one half. With horizontal 0 the
        // crop covers the full width and y 0.25 to 0.75. With horizontal 1 it covers x 0.125 to
        // 0.875 and y 0.167 to 0.833. rotateTexture then maps to -1..1, applies the matrix and
        // maps back.
        this.useVerticalFlip = useVerticalFlip;
    }

    @Override
    public void onInit() {
        super.onInit();
        this.affine1Location = GLES20.glGetUniformLocation(getProgram(), "affine1");
        this.affine2Location = GLES20.glGetUniformLocation(getProgram(), "affine2");

        this.horizontal1Location = GLES20.glGetUniformLocation(getProgram(), "horizontal1");
        this.horizontal2Location = GLES20.glGetUniformLocation(getProgram(), "horizontal2");

        this.brightness1Location = GLES20.glGetUniformLocation(getProgram(), "brightness1");
        this.brightness2Location = GLES20.glGetUniformLocation(getProgram(), "brightness2");

        this.swappedLocation = GLES20.glGetUniformLocation(getProgram(), "swapped");
    }

    @Override
    protected void onDrawArraysPre() {
        // The matrices are uploaded on every draw, so changes made by toggleFlip, rotate or reset
        // take effect on the next frame.
        GLES20.glUniformMatrix2fv(affine1Location, 1, false, matrix1, 0);
        GLES20.glUniformMatrix2fv(affine2Location, 1, false, matrix2, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterSourceTexture2);
        // The second texture is bound on unit 3, the same unit that BitmapTextureUpdater makes
        // active.
        GLES20.glUniform1i(mFilterInputTextureUniform2, 3);

        // The shader compares these floats with == 0.0, so the booleans are sent as exactly 0.0 or
        // 1.0.
        GLES20.glUniform1f(horizontal1Location, flipped1 ? 1.0f : 0.0f);
        GLES20.glUniform1f(horizontal2Location, flipped2 ? 1.0f : 0.0f);

        // The fragment shader adds these offsets to rgb; for example, 0.1 brightens each channel
        // by 0.1 and -0.1 darkens it.
        GLES20.glUniform1f(brightness1Location, brightness1);
        GLES20.glUniform1f(brightness2Location, brightness2);

        GLES20.glUniform1f(swappedLocation, swapped ? 1.0f : 0.0f);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Deferred with runOnDraw because creating and deleting textures needs the GL context.
        runOnDraw(new BitmapTextureUpdater(this, bitmap));
    }

    /**
     * Each call adds a quarter turn and toggles the crop flag, so the flag is true after an odd
     * number of turns. Four calls bring the matrix back to where it started. An index other than 1
     * or 2 changes nothing except needsUpdate.
     */
    public void toggleFlip(final int index) {
        needsUpdate = true;
        switch (index) {
            case 1:
                matrix1 = multiply(ROTATE_90, matrix1);
                flipped1 = !flipped1;
                break;
            case 2:
                matrix2 = multiply(ROTATE_90, matrix2);
                flipped2 = !flipped2;
                break;
        }
    }

    /**
     * Applies a mirror, so two calls on the same index cancel out; other indexes only set
     * needsUpdate.
     */
    public void rotate(final int index) {
        needsUpdate = true;
        float[] flip = useVerticalFlip ? FLIP_V : FLIP_H;
        switch (index) {
            case 1:
                matrix1 = multiply(flip, matrix1);
                break;
            case 2:
                matrix2 = multiply(flip, matrix2);
                break;
        }
    }

    public void setSwapped(boolean swapped) {
        this.needsUpdate = true;
        this.swapped = swapped;
    }

    public void setBrightness(float brightness1, float brightness2) {
        this.needsUpdate = true;
        this.brightness1 = brightness1;
        this.brightness2 = brightness2;
    }

    /**
     * Product of two 2x2 matrices in row order, a times b. Example: ROTATE_90 times the identity
     * returns {0, 1, -1, 0}.
     */
    private static float[] multiply(float[] a, float[] b) {
        return new float[]{a[0] * b[0] + a[1] * b[2], a[0] * b[1] + a[1] * b[3],
                a[2] * b[0] + a[3] * b[2], a[2] * b[1] + a[3] * b[3]};
    }

    /**
     * Resets the matrices, swap and crop flags; brightness1 and brightness2 keep their values.
     */
    final void reset() {
        matrix1 = new float[]{1, 0, 0, 1};
        matrix2 = new float[]{1, 0, 0, 1};
        swapped = false;
        needsUpdate = true;
        flipped1 = flipped2 = false;
    }
}
