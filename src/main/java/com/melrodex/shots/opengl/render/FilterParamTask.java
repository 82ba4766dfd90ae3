/*
 * Runnable that sets the pipeline's index and the split filter's first-texture proportion
 * together, so one queued task changes both in the same step.
 */
package com.melrodex.shots.opengl.render;

final class FilterParamTask implements Runnable {
    private FilterPipeline pipeline;
    private int rotation;
    private float blendFactor;

    FilterParamTask(FilterPipeline pipeline, int rotation, float blendFactor) {
        this.pipeline = pipeline;
        this.rotation = rotation;
        this.blendFactor = blendFactor;
    }

    @Override
    public final void run() {
        pipeline.index = rotation;
        pipeline.splitFilter.setFirstTextureProportion(blendFactor);
    }
}
