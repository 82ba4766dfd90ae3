/*
 * Splits the output between two textures along a line set by u_MVPMatrix. The vertex shader maps
 * the transformed x from -1..1 to 0..1 as the varying overlay. Fragments below
 * firstTextureProportion sample the first texture, and the rest sample the second. Both use the
 * first set of texture coordinates. gl_Position uses the untransformed position, so the matrix
 * moves only the split, not the image.
 */
package com.melrodex.shots.opengl.render;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

public final class SplitTextureFilter extends GPUImageTwoInputFilter {
    /**
     * -1 marks the proportion as not yet set. A value given before onInit is stored here and sent
     * to the shader once the uniform location is known.
     */
    private float firstTextureProportion = -1.0f;
    private int proportionLocation;
    private int mvpMatrixLocation;
    /**
     * A column-major 4x4 identity. With it, a proportion of 0.3 puts the split at clip x = -0.4,
     * giving the first texture the left 30% of the width.
     */
    private float[] mvpMatrix = new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};


    public SplitTextureFilter() {
        super(
                "uniform mat4 u_MVPMatrix;      \n" +
                        "attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "varying float overlay;\n" +
                        " \n" +
                        "void main(){\n" +
                        "    gl_Position = position;\n" +
                        "    overlay = ((u_MVPMatrix * position).x + 1.0) / 2.0;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "}",
                "varying highp vec2 textureCoordinate;\n" +
                        " varying highp vec2 textureCoordinate2; // TODO: This is not used\n" +
                        " uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        " uniform sampler2D inputImageTexture2;\n" +
                        " uniform lowp float firstTextureProportion;\n" +
                        " varying lowp float overlay;\n" +
                        " void main() {\n" +
                        "     if (overlay < firstTextureProportion) " +
                        "     \tgl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "     else " +
                        "     \tgl_FragColor = texture2D(inputImageTexture2, textureCoordinate);\n" +
                        "     \n" +
                        " }"
        );
    }

    @Override
    public void onInit() {
        super.onInit();
        this.proportionLocation = GLES20.glGetUniformLocation(getProgram(), "firstTextureProportion");
        this.mvpMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "u_MVPMatrix");
        // The check is an exact float comparison with the -1 marker.
        if (firstTextureProportion != -1.0f)
            setFirstTextureProportion(firstTextureProportion);
    }

    @Override
    protected void onDrawArraysPre() {
        // Uploaded on every draw, so a matrix passed to setMvpMatrix applies from the next frame.
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFilterSourceTexture2);
        GLES20.glUniform1i(mFilterInputTextureUniform2, 3);
    }

    public void setFirstTextureProportion(float proportion) {
        this.firstTextureProportion = proportion;
        setFloat(proportionLocation, proportion);
    }

    public void setMvpMatrix(float[] matrix) {
        // The array is stored by reference, so later changes to it by the caller show up in the
        // next draw.
        this.mvpMatrix = matrix;
    }
}
