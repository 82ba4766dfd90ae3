/*
 * Distorts each frame with a randomly placed horizontal band whose rows slide sideways, a bend
 * along the bottom edge, red split from green and blue, a tinted grey palette, optional scanline
 * noise and a grain overlay. onInit looks up the uniforms and stores two noise texture ids built
 * from OverlayAssets bitmaps. onDrawArraysPre binds those textures to units 4 and 5 and, at most
 * every 40 ms, draws a new band position, seed and noise pan. onDestroy deletes the two textures.
 * onInit must run before any draw, because the locations and ids it stores are read there.
 */
package com.melrodex.shots.opengl.effects;

import android.opengl.GLES20;

import java.util.Random;

public final class GlitchFilter extends jp.co.cyberagent.android.gpuimage.GPUImageFilter {
    
    /**
     * Uniform locations, filled in onInit and valid only for the program linked there.
     */
    private int scanlineNoiseLocation;
    private int grainNoiseLocation;

    private int glitchYLocation;
    /**
     * Random values in [0,1) drawn in onDrawArraysPre; the fields keep them between refreshes, so
     * every frame re-sends the same values until the next draw of new ones.
     */
    private float glitchY;

    private int randomSeedLocation;
    private float randomSeed;

    private int scanlineViewportLocation;
    /**
     * Pan offset for the noise lookups: x in [0,0.5), y in [0.3,0.495).
     */
    private float[] scanlineViewport = new float[2];

    /**
     * -1 until a() stores the ids; onDestroy() deletes whatever is held here.
     */
    private int scanlineNoiseTexture = -1;
    private int grainNoiseTexture = -1;

    private Random random = new Random();

    /**
     * Starting at 0 means the first onDrawArraysPre always draws new values, since any real
     * current time is far more than 40 ms past it.
     */
    private long lastUpdateMillis = 0;

    /**
     * grayscale chooses between two fragment shaders that share the bend, band, tint and grain
     * steps; only the true variant mixes in scanline noise. In both, red is sampled 0.003 further
     * left than green and blue. The colour becomes RMS grey divided by 1.29, plus about 0.4 of
     * each channel, floored at 0.15, so a 0.5 grey pixel ends near 0.59. Band pixels gain 0.015
     * red, and the grain subtracts at most 1/50 per channel. In the true variant, noise texels
     * with alpha above 0.5 are lifted by 1.08 times the grey level and mixed in at 80%.
     */
    public GlitchFilter(boolean grayscale) {
        // In texture coordinates, rows above y = 0.965 bend along a circle of radius 0.035, with
        // no shift at 0.965 and a sampled x reduced by 0.035 at y = 1.0. Everywhere else, rows
        // within 0.018 of glitchY have their sampled x reduced by shift*(1 - (d/0.018)^1.25),
        // where shift = c*(0.005 - randomSeed*0.005/1.8) and c is 1.0 when glitchY is above 0.75,
        // otherwise 0.35. For example, glitchY 0.8 with randomSeed 0.9 gives a shift of 0.0025 at
        // the band centre, falling to 0 at its edges.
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
                grayscale
                        ? "const highp float kBottomBendRadius = 0.035;\n" +
                        " const highp float kGlitchHalfHeight = 0.018;\n" +
                        " const highp float kGlitchMaxShift   = 0.005;\n" +
                        " const highp float kStaticNoiseMixProportion = 0.8;\n" +
                        " \n" +
                        " varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        " uniform sampler2D inputImageTexture;\n" +
                        " uniform sampler2D scanlineNoiseTexture;\n" +
                        " uniform sampler2D backgoundNoiseTexture;\n" +
                        " \n" +
                        " uniform highp float glitchY;    //[0..1]\n" +
                        " uniform highp float randomSeed; //[0..1]\n" +
                        " uniform highp vec2 scanlineViewportCoord;  //[0..NOISE_VIEWPORT_SCALE, 0..NOISE_VIEWPORT_SCALE]\n" +
                        " \n" +
                        " highp float grayscale(highp vec4 color) {\n" +
                        "     return sqrt((color.r * color.r + color.g * color.g + color.b * color.b) / 3.0);\n" +
                        " }\n" +
                        " \n" +
                        " void main()\n" +
                        " {\n" +
                        "     highp float nearestGlitchY = 0.0;\n" +
                        "     highp vec2 textureCoordinateToPickColor = textureCoordinate;\n" +
                        "     \n" +
                        "     highp float bottomBendCircleStartY = 1.0 - kBottomBendRadius;\n" +
                        "     if (textureCoordinate.y > bottomBendCircleStartY) {\n" +
                        "         //bottom bend calculated as point on the circle with radius kBottomBendRadius\n" +
                        "         textureCoordinateToPickColor.x = textureCoordinateToPickColor.x + sqrt(pow(kBottomBendRadius, 2.0) - pow(textureCoordinate.y - bottomBendCircleStartY, 2.0)) - kBottomBendRadius;\n" +
                        "     } else {\n" +
                        "         //glitches calculations\n" +
                        "         highp float nearestGlitchDistY = abs(textureCoordinate.y - glitchY);\n" +
                        "         if (nearestGlitchDistY < kGlitchHalfHeight) {\n" +
                        "             nearestGlitchY = glitchY;\n" +
                        "             \n" +
                        "             highp float c = glitchY > 0.75 ? 1.0 : 0.35;" +
                        "             highp float shift = c * (kGlitchMaxShift-(randomSeed*kGlitchMaxShift)/1.8);\n" +
                        "             highp float offset = shift - pow(nearestGlitchDistY, 1.25)*shift / pow(kGlitchHalfHeight,1.25);\n" +
                        "             textureCoordinateToPickColor.x -= offset;\n" +
                        "         }\n" +
                        "     }\n" +
                        "     \n" +
                        "     //rgb layers shifting\n" +
                        "     highp float rOffset = -0.0015;\n" +
                        "     highp float bOffset = 0.0015;\n" +
                        "     highp vec2 rCoord = vec2(textureCoordinateToPickColor.x+rOffset, textureCoordinateToPickColor.y);\n" +
                        "     highp float randomOffset = randomSeed*0.001;\n" +
                        "     highp vec4 rComps = texture2D(inputImageTexture, rCoord);\n" +
                        "     highp vec4 gbComps = texture2D(inputImageTexture, textureCoordinateToPickColor+bOffset);\n" +
                        "     highp vec4 color = vec4 (rComps.r, gbComps.g, gbComps.b, 1.0);\n" +
                        "     \n" +
                        "     //gamma correction (lightly colored grayscale)\n" +
                        "     highp float grayscaleColor = grayscale(color) / 1.29;\n" +
                        "     color = vec4(grayscaleColor+color.r*0.40, grayscaleColor+color.g*0.41, grayscaleColor+color.b*0.41, 1.0);\n" +
                        "     color = max(color, vec4(0.15, 0.15, 0.15, 1.0)); //to avoid black color\n" +
                        "     \n" +
                        "     //glitch color shift\n" +
                        "     if (nearestGlitchY > 0.0)\n" +
                        "         color += vec4(0.015, 0.0, 0.0, 0.0);\n" +
                        "     \n" +
                        "     //scanlines noise (animated by panning viewport on a larger texture)\n" +
                        "     highp float power = grayscaleColor * 1.08;\n" +
                        "     highp vec4 staticNoiseColor = texture2D(scanlineNoiseTexture, textureCoordinate * 0.5 + scanlineViewportCoord);\n" +
                        "     if (staticNoiseColor.a > 0.5) {\n" +
                        "         staticNoiseColor = staticNoiseColor+ vec4(power);//to make lighter on a light background\n" +
                        "         color = (1.0 - kStaticNoiseMixProportion) * color + kStaticNoiseMixProportion * staticNoiseColor;\n" +
                        "     }\n" +
                        "     \n" +
                        "     //grain noise\n" +
                        "     highp vec4 backgroundNoiseColor = texture2D(backgoundNoiseTexture, textureCoordinate*0.5 + scanlineViewportCoord);\n" +
                        "     gl_FragColor = color - backgroundNoiseColor/50.0;\n" +
                        " }"
                        : "const highp float kBottomBendRadius = 0.035;\n" +
                        " const highp float kGlitchHalfHeight = 0.018;\n" +
                        " const highp float kGlitchMaxShift   = 0.005;\n" +
                        " const highp float kStaticNoiseMixProportion = 0.8;\n" +
                        " \n" +
                        " varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        " uniform sampler2D inputImageTexture;\n" +
                        " uniform sampler2D scanlineNoiseTexture;\n" +
                        " uniform sampler2D backgoundNoiseTexture;\n" +
                        " \n" +
                        " uniform highp float glitchY;    //[0..1]\n" +
                        " uniform highp float randomSeed; //[0..1]\n" +
                        " uniform highp vec2 scanlineViewportCoord;  //[0..NOISE_VIEWPORT_SCALE, 0..NOISE_VIEWPORT_SCALE]\n" +
                        " \n" +
                        " highp float grayscale(highp vec4 color) {\n" +
                        "     return sqrt((color.r * color.r + color.g * color.g + color.b * color.b) / 3.0);\n" +
                        " }\n" +
                        " \n" +
                        " void main()\n" +
                        " {\n" +
                        "     highp float nearestGlitchY = 0.0;\n" +
                        "     highp vec2 textureCoordinateToPickColor = textureCoordinate;\n" +
                        "     \n" +
                        "     highp float bottomBendCircleStartY = 1.0 - kBottomBendRadius;\n" +
                        "     if (textureCoordinate.y > bottomBendCircleStartY) {\n" +
                        "         //bottom bend calculated as point on the circle with radius kBottomBendRadius\n" +
                        "         textureCoordinateToPickColor.x = textureCoordinateToPickColor.x + sqrt(pow(kBottomBendRadius, 2.0) - pow(textureCoordinate.y - bottomBendCircleStartY, 2.0)) - kBottomBendRadius;\n" +
                        "     } else {\n" +
                        "         //glitches calculations\n" +
                        "         highp float nearestGlitchDistY = abs(textureCoordinate.y - glitchY);\n" +
                        "         if (nearestGlitchDistY < kGlitchHalfHeight) {\n" +
                        "             nearestGlitchY = glitchY;\n" +
                        "             \n" +
                        "             highp float c = glitchY > 0.75 ? 1.0 : 0.35;" +
                        "             highp float shift = c * (kGlitchMaxShift-(randomSeed*kGlitchMaxShift)/1.8);\n" +
                        "             highp float offset = shift - pow(nearestGlitchDistY, 1.25)*shift / pow(kGlitchHalfHeight,1.25);\n" +
                        "             textureCoordinateToPickColor.x -= offset;\n" +
                        "         }\n" +
                        "     }\n" +
                        "     \n" +
                        "     //rgb layers shifting\n" +
                        "     highp float layerOffset = 0.0015;\n" +
                        "     highp vec4 rComps = texture2D(inputImageTexture, vec2(textureCoordinateToPickColor.x - layerOffset, textureCoordinateToPickColor.y));\n" +
                        "     highp vec4 gbComps = texture2D(inputImageTexture, vec2(textureCoordinateToPickColor.x + layerOffset, textureCoordinateToPickColor.y));\n" +
                        "     highp vec4 color = vec4 (rComps.r, gbComps.g, gbComps.b, 1.0);\n" +
                        "     \n" +
                        "     //gamma correction (lightly colored grayscale)\n" +
                        "     highp float grayscaleColor = grayscale(color) / 1.29;\n" +
                        "     color = vec4(grayscaleColor+color.r*0.40, grayscaleColor+color.g*0.41, grayscaleColor+color.b*0.41, 1.0);\n" +
                        "     color = max(color, vec4(0.15, 0.15, 0.15, 1.0)); //to avoid black color\n" +
                        "     \n" +
                        "     //glitch color shift\n" +
                        "     if (nearestGlitchY > 0.0)\n" +
                        "         color += vec4(0.015, 0.0, 0.0, 0.0);\n" +
                        "     \n" +
                        "     //grain noise\n" +
                        "     highp vec4 backgroundNoiseColor = texture2D(backgoundNoiseTexture, textureCoordinate*0.5 + scanlineViewportCoord);\n" +
                        "     gl_FragColor = color - backgroundNoiseColor/50.0;\n" +
                        " }");
    }

    /**
     * Runs on the GL thread after super.onInit() has linked the program, because getProgram() is
     * read for every lookup below.
     */
    @Override
    public final void onInit() {
        super.onInit();

        scanlineNoiseLocation = GLES20.glGetUniformLocation(getProgram(), "scanlineNoiseTexture");
        // Each string must match the shader's declaration exactly, including the grain sampler
        // spelled backgoundNoiseTexture; a mismatch gives -1 and the uniform is never set.
        grainNoiseLocation = GLES20.glGetUniformLocation(getProgram(), "backgoundNoiseTexture");

        glitchYLocation = GLES20.glGetUniformLocation(getProgram(), "glitchY");
        scanlineViewportLocation = GLES20.glGetUniformLocation(getProgram(), "scanlineViewportCoord");
        randomSeedLocation = GLES20.glGetUniformLocation(getProgram(), "randomSeed");

        // Both ids are kept so onDrawArraysPre() can bind them and onDestroy() can delete them.
        scanlineNoiseTexture = android.support.v4.d.a_2.a(OverlayAssets.getInstance().getBottomNoise(), -1, true);
        // Both bitmaps come from OverlayAssets, so its init must already have run. There,
        // loadBitmap returns null for an asset it cannot open.
        grainNoiseTexture = android.support.v4.d.a_2.a(OverlayAssets.getInstance().getGrainNoise(), -1, true);
    }

    @Override
    protected final void onDrawArraysPre() {
        super.onDrawArraysPre();

        // Units 4 and 5 stay apart from the unit the base filter uses for the input image. Each
        // sampler uniform gets the unit index, not the texture id.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, scanlineNoiseTexture);
        // With grayscale false, the shader never reads scanlineNoiseTexture, so the compiler may
        // drop it. Its location is then -1, and GLES silently ignores glUniform1i for that
        // location.
        GLES20.glUniform1i(scanlineNoiseLocation, 4);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, grainNoiseTexture);
        GLES20.glUniform1i(grainNoiseLocation, 5);

        final long currentTime = System.currentTimeMillis();
        // 1000/25 is the integer 40. The test is strict, so a gap of exactly 40 ms keeps the old
        // values, and glitchY and randomSeed refresh together with the viewport.
        if (currentTime - lastUpdateMillis > 1000/25) {
            glitchY = random.nextFloat();
            randomSeed = random.nextFloat();

            //pan the noise viewport to a random position at most 25 times a second
            final float SCANLINE_KOEFF = 0.195f;
            scanlineViewport[0] = random.nextFloat() * 0.5f;
            // The shader samples noise at textureCoordinate*0.5 plus this offset, so lookups span
            // x in [0,1) and y in [0.3,0.995).
            scanlineViewport[1] = random.nextFloat() * SCANLINE_KOEFF + 0.3f;

            lastUpdateMillis = currentTime;
        }
        // Sent on every frame, not only on refresh, so each draw gets the values currently held in
        // the fields.
        GLES20.glUniform1f(glitchYLocation, glitchY);
        GLES20.glUniform1f(randomSeedLocation, randomSeed);
        GLES20.glUniform2f(scanlineViewportLocation, scanlineViewport[0], scanlineViewport[1]);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both ids go in one call; glDeleteTextures silently ignores names that are 0 or do not
        // name a texture.
        final int[] textures = new int[] { scanlineNoiseTexture, grainNoiseTexture };
        GLES20.glDeleteTextures(textures.length, textures, 0);
    }
}
