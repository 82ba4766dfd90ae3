/*
 * Draws in two passes per frame. First, drawVideoTexture samples the external texture through the
 * SurfaceTexture's matrix into frameTexture, using an offscreen framebuffer. Then the scene filter
 * draws frameTexture into the bound target. Calls must come from the thread that owns the GL
 * context, in this order: start (or createProgram) to make the program and external texture and
 * init the scene, setSize to make the framebuffer and size the scene, then drawFrame or
 * drawFrameWithCallback. stop releases it all. Subclasses swap scene in their constructor so that
 * start initialises their filter.
 */
package com.melrodex.shots.opengl.render3;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.melrodex.shots.opengl.encode.RenderCallback;
import com.melrodex.shots.opengl.render2.RenderFilter;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Draws a video's frames, which a SurfaceTexture puts into an external (OES) texture, with the
 * stickers on top: each new frame is copied into a plain texture, then the scene filter draws that
 * texture and the stickers to the screen or to a RenderCallback's target. Runs on the GL thread.
 */
public class BaseRenderer {
    /**
     * Positions pass through; only texture coordinates are multiplied by uTexMatrix, the
     * SurfaceTexture transform.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uTexMatrix;\n" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "varying vec2 textureCoordinate;\n" +
            "void main() {\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
            "}";
    /**
     * samplerExternalOES needs the extension line first. Ordinary GPUImage filters use sampler2D
     * and cannot read this texture, which is why each frame is copied into frameTexture.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "}";
    /**
     * A full-viewport quad as a triangle strip: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float[] CUBE = new float[]{-1, -1, 1, -1, -1, 1, 1, 1};
    /**
     * Identity until the SurfaceTexture fills it; getTextureMatrix hands out this same array.
     */
    private final float[] textureMatrix = new float[16];
    private final FloatBuffer cubeBuffer = android.support.v4.d.a_2.a(CUBE);
    private final FloatBuffer textureBuffer = android.support.v4.d.a_2.a(TextureRotationUtil.TEXTURE_NO_ROTATION);
    /**
     * The scene reads frameTexture with vertically flipped coordinates, while the copy pass uses
     * unflipped ones.
     */
    private final FloatBuffer flippedTextureBuffer = android.support.v4.d.a_2.a(TextureRotationUtil.getRotation(jp.co.cyberagent.android.gpuimage.Rotation.NORMAL, false, true));
    private final RenderFilter inputFilter = new RenderFilter();
    /**
     * Defaults to the sticker filter. createProgram, setSize, drawFrameWithCallback and release
     * all act on whatever scene holds.
     */
    protected GPUImageFilter scene = inputFilter;
    private int program;
    private int positionLocation;
    private int texCoordLocation;
    private int textureLocation;
    private int textureMatrixLocation;
    /**
     * -1 until createProgram and again after release.
     */
    private int textureId = -1;
    /**
     * Null until setSize and again after release; drawing does nothing while it is null.
     */
    private int[] framebuffer;
    private int[] frameTexture;
    private int width;
    private int height;

    public BaseRenderer() {
        Matrix.setIdentityM(textureMatrix, 0);
    }

    public void start() {
        createProgram();
    }

    public void stop() {
        release();
    }

    public void createProgram() {
        program = android.support.v4.d.a_2.g(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "uTexMatrix");
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        // External textures allow only clamp-to-edge wrapping and no mipmaps, so linear filtering
        // is used.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // GPUImageFilter.init compiles the scene's program and runs its onInitialized hooks, such
        // as queued uploads.
        scene.init();
    }

    public void release() {
        // Frees the framebuffer first. After release, setSize is needed again before drawing,
        // since framebuffer is null.
        releaseFrame();
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        GLES20.glDeleteProgram(program);
        // Reset so getTextureId reports no texture.
        textureId = -1;
        scene.destroy();
    }

    private void releaseFrame() {
        if (framebuffer != null) {
            GLES20.glDeleteFramebuffers(1, framebuffer, 0);
            GLES20.glDeleteTextures(1, frameTexture, 0);
            framebuffer = null;
            frameTexture = null;
        }
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * The SurfaceTexture writes its transform for the latest frame into this array.
     */
    public float[] getTextureMatrix() {
        return textureMatrix;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Every call frees the old pair and makes a new one, so resizing does not leak. A 1280 x
        // 720 RGBA frame needs 3,686,400 bytes.
        releaseFrame();
        framebuffer = new int[1];
        frameTexture = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glGenTextures(1, frameTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0]);
        // Null data allocates storage without filling it; the copy pass overwrites it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture[0], 0);
        // Both are unbound so later draws go to the screen unless a target is bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        scene.onOutputSizeChanged(width, height);
    }

    public void drawFrame(boolean newFrame) {
        drawFrameWithCallback(newFrame, null);
    }

    /**
     * A new frame is copied out of the video texture first; the scene is drawn every time, into
     * the callback's target when one is given, else into the screen.
     */
    public void drawFrameWithCallback(boolean newFrame, RenderCallback callback) {
        if (framebuffer == null) {
            return;
        }
        // With newFrame false, the last copied frame is drawn again without sampling the video
        // texture, for example when only the stickers changed.
        if (newFrame) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
            GLES20.glViewport(0, 0, width, height);
            drawVideoTexture();
        }
        if (callback != null) {
            // bind chooses the target. The viewport that follows is width by height for either
            // target.
            callback.bind();
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        GLES20.glViewport(0, 0, width, height);
        scene.onDraw(frameTexture[0], cubeBuffer, flippedTextureBuffer);
    }

    private void drawVideoTexture() {
        GLES20.glUseProgram(program);
        // The buffers are rewound because glVertexAttribPointer reads from the buffer's current
        // position.
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The attributes and the external binding are cleared so the scene's GPUImage program
        // starts from a plain state.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    public RenderFilter getInputFilter() {
        return inputFilter;
    }

    /**
     * The plain renderer has no colour filters, effect or turns; MultiPassRenderer has.
     */
    public void setEnabled(boolean enabled) {
    }

    public void setFrame(int index, float value) {
    }

    public void flip() {
    }
}
