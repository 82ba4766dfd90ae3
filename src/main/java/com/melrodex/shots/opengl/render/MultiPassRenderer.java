/*
 * Draws an input texture through a fixed chain of GPUImage filters, each rendering into its own
 * offscreen framebuffer, so two versions filtered for neighbouring indices can be joined by a
 * split overlay before an opacity blend and a final output pass. onOutputSizeChanged builds the
 * framebuffers and textures once per size. onDraw then walks the passes, reusing the left and
 * right results until the rotation index or a redraw flag changes. Setters either queue work
 * through runOnDraw, which lands at the start of the next frame, or replace matrices read by the
 * output and overlay filters. createFilter and restore rebuild an equivalent standalone chain from
 * live state or from a RenderSnapshot.
 */
package com.melrodex.shots.opengl.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.FilterTextureCache;
import com.melrodex.shots.opengl.effects.EffectTransform;
import com.melrodex.shots.opengl.effects.FilterGroup;
import com.melrodex.shots.opengl.model.TransformationState;
import com.melrodex.shots.opengl.render2.RenderFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public final class MultiPassRenderer extends GPUImageFilter implements ShotRenderer {
    private LayerFilter leftBlendB;
    private TextureFilter rightBlendA;
    private LayerFilter rightBlendB;
    private SignupScreen outputFilter;
    /**
     * Order is pass order: position i in this list is also the index of the framebuffer and
     * texture that filter renders into in onDraw, and the last entry has no framebuffer of its
     * own.
     */
    private final List<GPUImageFilter> filters;
    private Context context;
    private int[] passTextures;
    private FilterGroup rotationFilter;
    private TextureFilter leftBlendA;
    private RenderFilter inputFilter;
    private GPUImageFilter passthroughFilter;
    /**
     * Toggled by each flipHorizontal call; it picks the aspect matrix the next call applies and is
     * passed, negated, to rotationFilter.configure.
     */
    private boolean flipped;
    SplitTextureFilter overlay;
    /**
     * Four corners (x, y) of a full-screen quad, shared by every offscreen pass through runPass.
     */
    private static float[] vertexCoords = new float[]{-1.0F, -1.0F,
            1.0F, -1.0F,
            -1.0F, 1.0F,
            1.0F, 1.0F};
    private jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter blendFilter;
    /**
     * Used only by the blend pass on devices without large memory.
     */
    private final FloatBuffer flippedTextureBuffer;
    /**
     * Forces the next large-memory frame to rebuild the left and right textures even if the
     * rotation index is unchanged.
     */
    private boolean needsRedraw;
    /**
     * Index the cached left and right textures were built for; a mismatch with rotation triggers a
     * rebuild.
     */
    private int lastRotation;
    private FilterTextureCache cache;
    private EffectTransform transformState;
    /**
     * Column-major as android.opengl.Matrix expects: maps (x, y) to (-y, x), a quarter turn.
     */
    private static final float[] rotate90Matrix = new float[]{0.0F, 1.0F, 0.0F, 0.0F,
            -1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F};
    /**
     * Negates x and leaves the other axes unchanged.
     */
    private static final float[] flipXMatrix = new float[]{-1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 1.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F};
    private float[] overlayMatrix;
    /**
     * Written by RotationUpdateTask when it runs; the left side is drawn for this index and the
     * right side for rotation + 1.
     */
    int rotation;
    /**
     * Cached pass outputs, kept across frames while nothing changes, so only the overlay and the
     * passes after it rerun.
     */
    private int leftTexture;
    private int rightTexture;
    private float[] mainMatrix;
    private final FloatBuffer vertexBuffer;
    /**
     * Scales x by 1.7777778; it pairs with narrowAspectMatrix, whose 0.5625 on y gives 0.5625 ×
     * 1.7777778 ≈ 1 once a quarter turn has swapped the axes.
     */
    private static final float[] wideAspectMatrix = new float[]{1.7777778F, 0.0F, 0.0F, 0.0F,
            0.0F, 1.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F};
    private static final float[] narrowAspectMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 0.5625F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F};
    private final FloatBuffer textureBuffer;
    /**
     * One framebuffer per filter except the last, indexed like filters; null until
     * onOutputSizeChanged and after releaseFramebuffers.
     */
    private int[] passFramebuffers;

    public MultiPassRenderer(Context context) {
        // rotation starts equal to lastRotation, so the first draw relies on needsRedraw, which
        // onOutputSizeChanged(width, height) sets.
        rotation = -1;
        leftTexture = -1;
        rightTexture = -1;
        lastRotation = -1;
        mainMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F};
        transformState = new EffectTransform();
        overlayMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F};
        this.context = context;
        cache = new FilterTextureCache(context);
        inputFilter = new RenderFilter();
        passthroughFilter = new GPUImageFilter();
        rotationFilter = new FilterGroup();
        leftBlendA = new TextureFilter();
        leftBlendB = new LayerFilter();
        rightBlendA = new TextureFilter();
        rightBlendB = new LayerFilter();
        overlay = new SplitTextureFilter();
        blendFilter = new jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter();
        outputFilter = new SignupScreen();
        filters = new ArrayList<>();
        filters.add(inputFilter);
        filters.add(passthroughFilter);
        filters.add(rotationFilter);
        filters.add(leftBlendA);
        filters.add(leftBlendB);
        filters.add(rightBlendA);
        filters.add(rightBlendB);
        filters.add(overlay);
        filters.add(blendFilter);
        filters.add(outputFilter);
        // Direct buffers in native byte order, 4 bytes per float, as GL needs for client-side
        // vertex arrays.
        vertexBuffer = ByteBuffer.allocateDirect(4 * vertexCoords.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);
        float[] tFull = jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil.TEXTURE_NO_ROTATION;
        // 32 bytes hold the eight texture coordinate floats of the unrotated quad.
        textureBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil.TEXTURE_NO_ROTATION).position(0);
        // The same coordinates flipped vertically, for the blend pass on the path without large
        // memory.
        float[] tFlip = jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil.getRotation(Rotation.NORMAL, false, true);
        flippedTextureBuffer = ByteBuffer.allocateDirect(4 * tFlip.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        flippedTextureBuffer.put(tFlip).position(0);
    }

    @Override
    public final void onInit() {
        super.onInit();

        // Each pass is initialized in list order, after this filter's own program.
        Iterator<GPUImageFilter> iterator = this.filters.iterator();
        while (iterator.hasNext()) {
            GPUImageFilter filter = iterator.next();
            filter.init();
        }
    }

    @Override
    public final void onDestroy() {
        // Pass targets are deleted first, then each filter and the cached textures are released;
        // super.onDestroy runs last.
        releaseFramebuffers();

        Iterator<GPUImageFilter> iterator = this.filters.iterator();

        while (iterator.hasNext()) {
            GPUImageFilter filter = iterator.next();
            filter.destroy();
        }

        cache.releaseAll();
        super.onDestroy();
    }

    /**
     * Nulls each array after deleting it, so a repeat call does nothing and onOutputSizeChanged(width, height) knows
     * to reallocate.
     */
    private void releaseFramebuffers() {
        if (passTextures != null) {
            GLES20.glDeleteTextures(passTextures.length, passTextures, 0);
            passTextures = null;
        }

        if (passFramebuffers != null) {
            GLES20.glDeleteFramebuffers(passFramebuffers.length, passFramebuffers, 0);
            passFramebuffers = null;
        }

    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // Set even when the size is unchanged, so the next frame always rebuilds the left and
        // right textures.
        needsRedraw = true;
        // Targets are reallocated only on a real size change or when none exist, e.g. after
        // onDestroy has nulled them.
        if (width != getOutputWidth() || height != getOutputHeight() || passFramebuffers == null) {
            super.onOutputSizeChanged(width, height);

            if (passFramebuffers != null) {
                releaseFramebuffers();
            }

            needsRedraw = true;
            // every filter except the last one renders into its own framebuffer
            passFramebuffers = new int[filters.size() - 1];
            passTextures = new int[filters.size() - 1];

            // Example: with the ten filters listed, indices 0 to 8 each get a width x height
            // texture with no initial pixels, attached to their own framebuffer. The bindings are
            // reset to 0 afterwards, so later GL calls do not write into the last pass.
            for (int pass = 0; pass < this.filters.size() - 1; ++pass) {
                filters.get(pass).onOutputSizeChanged(width, height);
                GLES20.glGenFramebuffers(1, passFramebuffers, pass);
                GLES20.glGenTextures(1, passTextures, pass);
                GLES20.glBindTexture(3553, passTextures[pass]);
                GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
                GLES20.glTexParameterf(3553, 10240, 9729.0F);
                GLES20.glTexParameterf(3553, 10241, 9729.0F);
                GLES20.glTexParameterf(3553, 10242, 33071.0F);
                GLES20.glTexParameterf(3553, 10243, 33071.0F);
                GLES20.glBindFramebuffer(36160, passFramebuffers[pass]);
                GLES20.glFramebufferTexture2D(36160, 36064, 3553, passTextures[pass], 0);
                GLES20.glBindTexture(3553, 0);
                GLES20.glBindFramebuffer(36160, 0);
            }

            // The final filter draws into whatever framebuffer is bound during onDraw, so it only
            // needs its size.
            filters.get(filters.size() - 1).onOutputSizeChanged(width, height);
        }
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Queued tasks run first, so a rotation or proportion set through runOnDraw counts in this
        // frame's checks.
        runPendingOnDrawTasks();
        // Nothing is drawn until onOutputSizeChanged(width, height) has created the pass targets.
        if (isInitialized() && passFramebuffers != null && passTextures != null) {

            // Without large memory the whole split chain is skipped and the incoming texture goes
            // straight to the blend pass.
            if (FilterResources.HAS_LARGE_MEMORY) {
                // Rebuild when the index changed, a flag asked for it, or the input filter reports
                // it needs a redraw; otherwise the cached left and right textures are reused.
                if (lastRotation != rotation || needsRedraw || inputFilter.needsRedraw()) {
                    needsRedraw = false;
                    lastRotation = rotation;
                    cache.evictDistant(rotation);

                    // Passes 0 and 1 run on every rebuild, and their output feeds both sides.
                    int inputTexture = runPass(inputFilter, textureId, 0);
                    int passthroughTexture = runPass(passthroughFilter, inputTexture, 1);
                    // Example: with rotation 3, the left side is built for index 3, either by the
                    // FilterGroup pass into framebuffer 2 or by the cache's texture pair through
                    // passes 3 and 4.
                    if (FilterResources.isNormalFilter(rotation)) {
                        rotationFilter.setOutputFramebuffer(passFramebuffers[2]);
                        leftTexture = runPass(rotationFilter, passthroughTexture, 2);
                    } else {
                        loadLutPair(leftBlendA, leftBlendB, rotation);
                        leftTexture = runPass(leftBlendA, passthroughTexture, 3);
                        leftTexture = runPass(leftBlendB, leftTexture, 4);
                    }

                    // The right side repeats the choice for rotation + 1 (4 in the example), using
                    // passes 5 and 6 when it takes the texture-pair route.
                    if (FilterResources.isNormalFilter(rotation + 1)) {
                        rotationFilter.setOutputFramebuffer(passFramebuffers[2]);
                        rightTexture = runPass(rotationFilter, passthroughTexture, 2);
                    } else {
                        loadLutPair(rightBlendA, rightBlendB, rotation + 1);
                        rightTexture = runPass(rightBlendA, passthroughTexture, 5);
                        rightTexture = runPass(rightBlendB, rightTexture, 6);
                    }
                }

                // The overlay runs every frame because a proportion change from RotationUpdateTask
                // does not trigger a rebuild; it takes the left texture as input and the right one
                // as its second source.
                overlay.mFilterSourceTexture2 = rightTexture;
                textureId = runPass(overlay, leftTexture, 7);
            }
            // Only the path without large memory samples with the vertically flipped coordinates.
            int blendTexture = runPass(blendFilter, textureId, 8, !FilterResources.HAS_LARGE_MEMORY);
            // The output pass draws into framebuffer 0, which runPass leaves bound, using the
            // caller's vertex and texture buffers.
            outputFilter.onDraw(blendTexture, vertexBuffer, textureBuffer);
        }

    }

    /**
     * Points both blend filters of one side at the cache's textures for the given index: the
     * texture goes to the TextureFilter and the mask to the LayerFilter.
     */
    private void loadLutPair(TextureFilter textureFilter, LayerFilter layerFilter, int rotation) {
        textureFilter.setTextureId(this.cache.getTexture(rotation));
        layerFilter.setTextureId(this.cache.getMaskTexture(rotation));
    }

    /**
     * Uses the unflipped texture coordinates.
     */
    private int runPass(GPUImageFilter filter, int inputTexture, int fbIndex) {
        return runPass(filter, inputTexture, fbIndex, false);
    }

    // Renders the filter into the framebuffer at fbIndex and returns that framebuffer's texture.
    private int runPass(GPUImageFilter filter, int inputTexture, int fbIndex, boolean flippedYTex) {
        GLES20.glBindFramebuffer(36160, passFramebuffers[fbIndex]);
        FloatBuffer textureBuffer = flippedYTex ? flippedTextureBuffer : this.textureBuffer;
        // Every offscreen pass uses this class's full-screen quad, not the buffers passed to
        // onDraw.
        filter.onDraw(inputTexture, vertexBuffer, textureBuffer);
        GLES20.glBindFramebuffer(36160, 0);
        return passTextures[fbIndex];
    }

    /**
     * The renderer is itself the filter to install.
     */
    @Override
    public final GPUImageFilter getFilter() {
        return this;
    }

    /**
     * Returns matrices, transform, flip state and rotation index to their starting values and
     * pushes them to the output, overlay and FilterGroup filters. Because lastRotation then equals
     * rotation, needsRedraw alone forces the next rebuild.
     */
    @Override
    public final void reset() {
        lastRotation = -1;
        rotation = -1;
        mainMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F};
        overlayMatrix = new float[]{1.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 1.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 1.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 1.0F};
        transformState = new EffectTransform();
        outputFilter.setMatrix(mainMatrix);
        overlay.setMvpMatrix(overlayMatrix);
        flipped = false;
        rotationFilter.configure(transformState, !flipped);
        needsRedraw = true;
    }

    /**
     * The task sets rotation and the overlay proportion when onDraw drains the queue at its start.
     */
    @Override
    public final void setRotation(int index, float pct) {
        runOnDraw(new RotationUpdateTask(this, index, pct));
    }

    /**
     * The blend pass runs every frame, so the new opacity shows on the next draw without a
     * rebuild.
     */
    @Override
    public final void setBlendOpacity(float opacity, float transitionTime) {
        blendFilter.setOpacity(opacity);
    }

    /**
     * Rotates both matrices a quarter turn and rescales only the output matrix, by the aspect
     * matrix chosen from flipped, before toggling it. Starting from identity, one call maps (x, y)
     * to (-y, 0.5625x). A second call gives (-x, -y) up to rounding, and four calls give the
     * identity back.
     */
    @Override
    public final void flipHorizontal(int time) {
        mainMatrix = multiplyMatrix(rotate90Matrix, mainMatrix);
        transformState.flipHorizontal();
        overlayMatrix = multiplyMatrix(rotate90Matrix, overlayMatrix);
        mainMatrix = multiplyMatrix(flipped ? wideAspectMatrix : narrowAspectMatrix, mainMatrix);
        flipped = !flipped;
        outputFilter.setMatrix(mainMatrix);
        overlay.setMvpMatrix(overlayMatrix);
        rotationFilter.configure(transformState, !flipped);
        needsRedraw = true;
    }

    /**
     * Negates x in both matrices and updates the transform. flipped stays as it is, so the aspect
     * choice of the next flipHorizontal does not change.
     */
    @Override
    public final void flipVertical(int time) {
        mainMatrix = multiplyMatrix(flipXMatrix, mainMatrix);
        overlayMatrix = multiplyMatrix(flipXMatrix, overlayMatrix);
        transformState.flipVertical();
        outputFilter.setMatrix(mainMatrix);
        overlay.setMvpMatrix(overlayMatrix);
        rotationFilter.configure(transformState, !flipped);
        needsRedraw = true;
    }

    @Override
    public final void setFlipEnabled(boolean enabled) {
    }

    /**
     * Returns left × right in a new array, so stored matrices are replaced rather than changed in
     * place; an overlay matrix already handed to createFilter or snapshot keeps its values after
     * later flips.
     */
    private static float[] multiplyMatrix(float[] left, float[] right) {
        float[] mLeftClone = new float[16];
        Matrix.multiplyMM(mLeftClone, 0, left, 0, right, 0);
        return mLeftClone;
    }

    /**
     * Builds a standalone chain matching the live state for one model. It holds a copy of the
     * input filter, then either FilterGroup's filters for a normal index or a passthrough plus
     * texture and mask filters loaded from FilterResources. It ends with a MatrixFilter built from
     * overlayMatrix and a value derived from model.firstAngle. Without large memory only that
     * MatrixFilter is returned.
     */
    @Override
    public final GPUImageFilter createFilter(TransformationState model, Bitmap bitmap) {
        float[] clonedMatrix = overlayMatrix;
        MatrixFilter matrixFilter = new MatrixFilter(clonedMatrix, android.support.v4.d.a_2.a((float) model.firstAngle));
        GPUImageFilter resultFilter;

        if (FilterResources.HAS_LARGE_MEMORY) {
            List<GPUImageFilter> filterPipeline = new ArrayList<>();
            // A single index is used here, not the live left and right pair.
            int rotationIndex = model.getOrientationIndex();
            filterPipeline.add(inputFilter.copy());
            if (FilterResources.isNormalFilter(rotationIndex)) {
                FilterGroup rotGroup = new FilterGroup();
                rotGroup.configure(transformState, !flipped);
                filterPipeline.addAll(rotGroup.getFilters());
            } else {
                filterPipeline.add(new GPUImageFilter());
                TextureFilter lutTexFilter = new TextureFilter();
                lutTexFilter.setTextureId(FilterResources.loadFilterBitmap(context, rotationIndex));
                LayerFilter maskFilter = new LayerFilter();
                maskFilter.setTextureId(FilterResources.loadMaskBitmap(context, rotationIndex));
                filterPipeline.add(lutTexFilter);
                filterPipeline.add(maskFilter);
            }

            filterPipeline.add(matrixFilter);
            resultFilter = new jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup(filterPipeline);
        } else {
            resultFilter = matrixFilter;
        }
        return resultFilter;
    }

    /**
     * Captures what restore needs to rebuild the chain later. The model is copied through its copy
     * constructor, while the matrix, transform and layer list are stored as they are; the index is
     * 0.
     */
    @Override
    public final RenderSnapshot snapshot(TransformationState model) {
        RenderSnapshot snapshot = new RenderSnapshot(0);
        snapshot.matrix = overlayMatrix;
        snapshot.layers = inputFilter.getSnapshots();
        snapshot.transform = transformState;
        snapshot.flipped = flipped;
        snapshot.model = new TransformationState(model);
        return snapshot;
    }

    /**
     * Mirrors createFilter but takes matrix, transform, flip state, layers and model from the
     * snapshot, so it needs no live renderer. The restored layers go into a fresh RenderFilter,
     * which is then copied.
     */
    public static GPUImageFilter restore(Context context, RenderSnapshot snapshot) {
        float[] clonedMatrix = snapshot.matrix;
        MatrixFilter matrixFilter = new MatrixFilter(clonedMatrix, android.support.v4.d.a_2.a((float) snapshot.model.firstAngle));
        GPUImageFilter resultFilter;

        if (FilterResources.HAS_LARGE_MEMORY) {
            List<GPUImageFilter> filterPipeline = new ArrayList<>();
            int rotationIndex = snapshot.model.getOrientationIndex();
            RenderFilter inputFilter = new RenderFilter();
            inputFilter.restoreSnapshots(snapshot.layers);
            filterPipeline.add(inputFilter.copy());
            if (FilterResources.isNormalFilter(rotationIndex)) {
                FilterGroup rotGroup = new FilterGroup();
                rotGroup.configure(snapshot.transform, !snapshot.flipped);
                filterPipeline.addAll(rotGroup.getFilters());
            } else {
                filterPipeline.add(new GPUImageFilter());
                TextureFilter lutTexFilter = new TextureFilter();
                lutTexFilter.setTextureId(FilterResources.loadFilterBitmap(context, rotationIndex));
                LayerFilter maskFilter = new LayerFilter();
                maskFilter.setTextureId(FilterResources.loadMaskBitmap(context, rotationIndex));
                filterPipeline.add(lutTexFilter);
                filterPipeline.add(maskFilter);
            }

            filterPipeline.add(matrixFilter);
            resultFilter = new jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup(filterPipeline);
        } else {
            resultFilter = matrixFilter;
        }
        return resultFilter;
    }

    /**
     * Exposes GPUImageFilter's draw queue through ShotRenderer; queued tasks run at the start of
     * the next onDraw.
     */
    @Override
    public final void runOnDraw(Runnable task) {
        super.runOnDraw(task);
    }

    public final void setRotationEnabled(boolean enabled) {
        rotationFilter.setEnabledStage(enabled);
    }

    /**
     * Returns the live first pass, whose needsRedraw result is one of the triggers for rebuilding
     * the left and right textures.
     */
    @Override
    public final RenderFilter getInputFilter() {
        return inputFilter;
    }
}
