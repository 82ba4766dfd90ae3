/*
 * Main-thread step after a single-filter run: shows the filtered bitmap in the stub image view,
 * sized and placed like the preview, then starts the stub's upward slide. When the stub view or
 * the bitmap is missing it ends the transition at once.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shots.android.R;

final class GpuFilterResultTask implements Runnable {
    private GpuFilterTask task;
    private Bitmap bitmap;

    GpuFilterResultTask(final GpuFilterTask task, final Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        final CaptureAnimator owner = task.owner;
        final boolean flag = task.flag;

        final ImageView imageView = (ImageView) owner.rootView.findViewById(R.id.camera_captured_stub_image);
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // Copying the preview's width, height and top margin makes the stub cover exactly the
            // area the preview occupies.
            imageView.getLayoutParams().width = owner.previewView.getLayoutParams().width;
            imageView.getLayoutParams().height = owner.previewView.getLayoutParams().height;
            ((FrameLayout.LayoutParams)imageView.getLayoutParams()).topMargin =
                    ((FrameLayout.LayoutParams)owner.previewView.getLayoutParams()).topMargin;
            imageView.setVisibility(View.VISIBLE);
            imageView.requestLayout();
            owner.rootView.requestLayout();

            // Posted to the view so the slide starts after the layout just requested has run.
            imageView.post(new StubAnimationTask(owner, imageView, flag));
        } else {
            // Fallback: the end action runs and the lock is released, as a finished animation
            // would do.
            owner.endAction.run();
            CaptureAnimator.unlockCapture(owner.activity, flag);
        }
    }
}
