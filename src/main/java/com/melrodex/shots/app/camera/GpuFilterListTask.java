/*
 * Executor task that runs a filter list over a bitmap through GPUImage's multi-filter call, with
 * the result delivered to a GpuResultCallback.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

final class GpuFilterListTask implements Runnable {
    final CaptureAnimator owner;
    private Bitmap bitmap;
    private List filters;
    /**
     * Whether the transition took the touch lock.
     */
    final boolean flag;
    /**
     * jumpBack: chooses the stub slide direction.
     */
    final boolean flag2;

    GpuFilterListTask(final CaptureAnimator owner, final Bitmap bitmap, final List filters,
                      final boolean flag, final boolean flag2) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.filters = filters;
        this.flag = flag;
        this.flag2 = flag2;
    }

    @Override
    public final void run() {
        // The callback reads owner and both flags back from this task.
        GPUImage.getBitmapForMultipleFilters(bitmap, filters, new GpuResultCallback(this));
    }
}
