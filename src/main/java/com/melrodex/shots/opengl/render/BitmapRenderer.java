/*
 * Keeps a live filter group for the preview, a DualRotationFilter followed by the sticker
 * RenderFilter, and forwards turn, mirror, brightness and swap changes to the dual filter.
 * createFilter rebuilds an equivalent group from a TransformationState for the final render.
 * snapshot records the stickers, the swap flag and a copy of the state. The second bitmap and the
 * swap flag are held here so the rebuilt chain matches the preview.
 */
package com.melrodex.shots.opengl.render;

import android.content.Context;
import android.graphics.Bitmap;

import com.melrodex.shots.opengl.model.Transformation.Operation;
import com.melrodex.shots.opengl.model.TransformationState;
import com.melrodex.shots.opengl.render2.RenderFilter;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * Renderer of a double shot: the input image fills one half and the second shot the other
 * (DualRotationFilter), with the stickers drawn on top. Shot 1 and 2 are turned, mirrored and lit
 * each on its own.
 */
public final class BitmapRenderer extends GPUImageFilterGroup implements ShotRenderer {
    /**
     * Passed to every DualRotationFilter made here, both the live one and each one built by
     * createFilter.
     */
    private final boolean upright;
    private final RenderFilter inputFilter = new RenderFilter();
    private final DualRotationFilter dualFilter;
    private Bitmap secondBitmap;
    private boolean swapped;

    public BitmapRenderer(Context context, Bitmap secondBitmap, boolean upright) {
        this.upright = upright;
        this.secondBitmap = secondBitmap;
        dualFilter = new DualRotationFilter(upright);
        dualFilter.setBitmap(secondBitmap);
        // Order matters: the sticker filter is added after the dual filter, so stickers are drawn
        // over both shots.
        addFilter(dualFilter);
        addFilter(inputFilter);
    }

    public void setImage(Bitmap bitmap) {
        secondBitmap = bitmap;
        dualFilter.setBitmap(bitmap);
    }

    @Override
    public GPUImageFilter getFilter() {
        return this;
    }

    @Override
    public void setBlendOpacity(float firstBrightness, float secondBrightness) {
        dualFilter.setBrightness(firstBrightness, secondBrightness);
    }

    @Override
    public void flipHorizontal(int shot) {
        dualFilter.toggleFlip(shot);
    }

    @Override
    public void flipVertical(int shot) {
        dualFilter.rotate(shot);
    }

    /**
     * A double shot has no colour filters.
     */
    @Override
    public void setRotation(int index, float value) {
    }

    @Override
    public void setFlipEnabled(boolean enabled) {
        swapped = enabled;
        dualFilter.setSwapped(enabled);
    }

    @Override
    public RenderFilter getInputFilter() {
        return inputFilter;
    }

    /**
     * A new chain for the final render, with the state's turns and flips replayed on a fresh
     * DualRotationFilter.
     */
    @Override
    public GPUImageFilter createFilter(TransformationState model, Bitmap source) {
        DualRotationFilter dual = new DualRotationFilter(upright);
        // A null source falls back to the bitmap last given to the constructor or to setImage.
        dual.setBitmap(source != null ? source : secondBitmap);
        // model.rotations drive shot 1 and model.flips drive shot 2, and each entry is applied in
        // list order on the fresh filter.
        replay(dual, model.rotations, 1);
        replay(dual, model.flips, 2);
        dual.setSwapped(swapped);
        dual.setBrightness(android.support.v4.d.a_2.a((float) model.firstAngle), android.support.v4.d.a_2.a((float) model.secondAngle));
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        group.addFilter(dual);
        // inputFilter.copy() is added here rather than inputFilter itself, which stays in the live
        // group.
        group.addFilter(inputFilter.copy());
        return group;
    }

    private static void replay(DualRotationFilter dual, List<Operation> operations, int shot) {
        for (Operation operation : operations) {
            // A rotate entry goes to toggleFlip and any other entry goes to rotate, the same calls
            // that flipHorizontal and flipVertical make.
            if (operation == Operation.rotate) {
                dual.toggleFlip(shot);
            } else {
                dual.rotate(shot);
            }
        }
    }

    @Override
    public RenderSnapshot snapshot(TransformationState model) {
        RenderSnapshot snapshot = new RenderSnapshot(0);
        snapshot.layers = inputFilter.getSnapshots();
        snapshot.flipped = swapped;
        snapshot.model = new TransformationState(model);
        return snapshot;
    }

    @Override
    public void reset() {
        dualFilter.reset();
    }

    @Override
    public void runOnDraw(Runnable task) {
        super.runOnDraw(task);
    }
}
