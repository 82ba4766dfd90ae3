/*
 * Executor-thread task that applies one GPUImage filter to a bitmap synchronously and hands the
 * result to the main thread for display.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import jp.co.cyberagent.android.gpuimage.GPUImage;

final class GpuFilterTask implements Runnable {
    final CaptureAnimator owner;
    private Bitmap bitmap;
    private jp.co.cyberagent.android.gpuimage.GPUImageFilter filter;
    final boolean flag;

    GpuFilterTask(final CaptureAnimator owner, final Bitmap bitmap, final jp.co.cyberagent.android.gpuimage.GPUImageFilter filter,
                  final boolean flag) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.filter = filter;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Built from the activity on each run; the filtered bitmap is produced on this worker
        // thread.
        final GPUImage gpuImage = new GPUImage(owner.activity);
        gpuImage.setFilter(filter);
        final Bitmap resultBitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
        // Views may only be touched on the main thread, so the result goes through a main-looper
        // Handler to GpuFilterResultTask, which also handles a null result.
        new Handler(Looper.getMainLooper()).post(new GpuFilterResultTask(this, resultBitmap));
    }
}
