/*
 * Receives GPUImage's filtered output and forwards it to the main thread as a GpuResultPostTask.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

final class GpuResultCallback implements jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener {
    final GpuFilterListTask task;

    GpuResultCallback(final GpuFilterListTask task) {
        this.task = task;
    }

    @Override
    public final void response(final Object outputImage) {
        // Cast to Bitmap; the post task skips the animation if it is null.
        final Bitmap outputBitmap = (Bitmap)outputImage;
        new Handler(Looper.getMainLooper()).post(new GpuResultPostTask(this, outputBitmap));
    }
}
