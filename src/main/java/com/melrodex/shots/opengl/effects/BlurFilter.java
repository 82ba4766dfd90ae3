/*
 * Softens the input image in one GPUImage pass: the vertex shader passes positions and texture
 * coordinates through unchanged, and the fragment shader averages each pixel with its four
 * neighbours along the axes.
 */
package com.melrodex.shots.opengl.effects;

public final class BlurFilter extends jp.co.cyberagent.android.gpuimage.GPUImageFilter {
    public BlurFilter() {
        // The 0.0012 offsets are in texture coordinates, not pixels, so the blur reaches further
        // on larger images. The weights 4,1,1,1,1 sum to 8, which keeps brightness: a centre of
        // 1.0 with four neighbours at 0.0 gives 4/8 = 0.5.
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
                "precision highp float;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "  highp vec4 color1 = texture2D(inputImageTexture, textureCoordinate);\n" +
                "  highp vec4 color2 = texture2D(inputImageTexture, vec2(textureCoordinate.x+0.0012, textureCoordinate.y));\n" +
                "  highp vec4 color3 = texture2D(inputImageTexture, vec2(textureCoordinate.x-0.0012, textureCoordinate.y));\n" +
                "  highp vec4 color4 = texture2D(inputImageTexture, vec2(textureCoordinate.x, textureCoordinate.y+0.0012));\n" +
                "  highp vec4 color5 = texture2D(inputImageTexture, vec2(textureCoordinate.x, textureCoordinate.y-0.0012));\n" +
                "\n" +
                "  gl_FragColor = (4.0 * color1 + color2 + color3 + color4 + color5) / 8.0;\n" +
                "}");
    }
}
