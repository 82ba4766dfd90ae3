/*
 * Sets a decoded bitmap on the holder's image view. ImageMessageBitmapTask runs it on the UI
 * thread because views must be changed there.
 */
package com.melrodex.shots.views.holders;

import android.graphics.Bitmap;

final class ImageMessageBitmapRunnable implements Runnable {
    private ImageMessageBitmapTask task;
    private Bitmap bitmap;

    ImageMessageBitmapRunnable(ImageMessageBitmapTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        task.holder.imageLoader.getImageView().setImageBitmap(this.bitmap);
    }
}
