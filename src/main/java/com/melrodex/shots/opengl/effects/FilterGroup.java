/*
 * Chains three GPUImage filters, each stage reading the texture the one before it wrote.
 * onOutputSizeChanged must run before anything is drawn, since it allocates the stages'
 * framebuffers; onDraw does nothing until then. The output framebuffer and the glitch switch take
 * effect on the next draw.
 */
package com.melrodex.shots.opengl.effects;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The camcorder effect: blur, glitch and timestamp, drawn one after another. Each stage but the
 * last renders into a framebuffer of its own; the last draws into the output framebuffer.
 */
public final class FilterGroup extends GPUImageFilter {
    private final BlurFilter blur = new BlurFilter();
    private final GlitchFilter glitch = new GlitchFilter(false);
    private final TimestampFilter timestamp = new TimestampFilter();
    private final List<GPUImageFilter> filters = Arrays.<GPUImageFilter>asList(blur, glitch, timestamp);
    /**
     * The two arrays are set and cleared together; index i belongs to filters.get(i), and the last
     * filter has none.
     */
    private int[] framebuffers;
    private int[] textures;
    /**
     * Left at 0, the last stage draws into GL's default framebuffer.
     */
    private int outputFramebuffer;
    private boolean glitchEnabled = true;

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    /**
     * landscape places the timestamp for an upright or a turned shot.
     */
    public void configure(EffectTransform transform, boolean landscape) {
        timestamp.setLandscape(landscape);
    }

    public void setOutputFramebuffer(int framebuffer) {
        outputFramebuffer = framebuffer;
    }

    /**
     * Switches the glitch stage on or off; blur and timestamp always run.
     */
    public void setEnabledStage(boolean enabled) {
        glitchEnabled = enabled;
    }

    @Override
    public void onInit() {
        // The stages must be initialised on the thread that holds the GL context, as init compiles
        // their shaders.
        super.onInit();
        for (GPUImageFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the group's framebuffers before the stages destroy their programs; the parent's
        // teardown runs last.
        releaseFramebuffers();
        for (GPUImageFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    private void releaseFramebuffers() {
        // Both arrays are non-null together, so checking framebuffers covers textures too.
        if (framebuffers != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            framebuffers = null;
            textures = null;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Releasing first means a resize never leaks the buffers of the previous size.
        releaseFramebuffers();
        framebuffers = new int[filters.size() - 1];
        textures = new int[filters.size() - 1];
        for (int i = 0; i < framebuffers.length; i++) {
            GLES20.glGenFramebuffers(1, framebuffers, i);
            GLES20.glGenTextures(1, textures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // A null pixel pointer allocates width by height RGBA storage without uploading any
            // data.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge wrapping, together with having no mipmaps, lets sizes that are not
            // powers of two render under GLES 2.0.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textures[i], 0);
            // Unbinding leaves GL state clean for the next iteration and for the caller.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        for (GPUImageFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // Queued tasks run even when the draw then returns early.
        runPendingOnDrawTasks();
        if (!isInitialized() || framebuffers == null) {
            return;
        }
        int input = textureId;
        for (int i = 0; i < filters.size(); i++) {
            GPUImageFilter filter = filters.get(i);
            // With glitch off, blur's texture 0 feeds the timestamp stage directly, and
            // framebuffer 1 is left unwritten.
            if (filter == glitch && !glitchEnabled) {
                continue;
            }
            boolean last = i == filters.size() - 1;
            // For three stages, blur writes framebuffer 0, glitch writes framebuffer 1, and
            // timestamp writes the output framebuffer.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, last ? outputFramebuffer : framebuffers[i]);
            filter.onDraw(input, cubeBuffer, textureBuffer);
            if (!last) {
                input = textures[i];
            }
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
