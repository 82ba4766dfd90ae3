/*
 * Operations a shot renderer offers: the filter to install, matrix flips, rotation and opacity
 * changes, access to the input filter, and building or snapshotting a standalone filter chain. In
 * MultiPassRenderer, runOnDraw defers a task to the next draw.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;

import com.melrodex.shots.opengl.model.TransformationState;
import com.melrodex.shots.opengl.render2.RenderFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public interface ShotRenderer {
    GPUImageFilter getFilter();

    void setBlendOpacity(float opacity, float transitionTime);

    void flipHorizontal(int transitionTime);

    void setRotation(int index, float transitionTime);

    void setFlipEnabled(boolean enabled);

    RenderFilter getInputFilter();

    GPUImageFilter createFilter(TransformationState model, Bitmap source);

    RenderSnapshot snapshot(TransformationState model);

    void runOnDraw(Runnable task);

    void reset();

    void flipVertical(int transitionTime);
}
