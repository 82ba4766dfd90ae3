/*
 * Main-thread step after a filter-list run: places the filtered bitmap in the stub image over the
 * preview's area and posts a slide whose direction follows jumpBack. Without a stub view or bitmap
 * it runs the end action and releases the lock directly. It matches GpuFilterResultTask except for
 * the slide it starts.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shots.android.R;

final class GpuResultPostTask implements Runnable {
    private GpuResultCallback callback;
    private Bitmap bitmap;

    GpuResultPostTask(final GpuResultCallback callback, final Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        final CaptureAnimator owner = callback.task.owner;
        final boolean flag = callback.task.flag;
        final boolean flag2 = callback.task.flag2;

        final ImageView imageView = (ImageView) owner.rootView.findViewById(R.id.camera_captured_stub_image);
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // Copying size and top margin lines the stub up with the preview it covers.
            imageView.getLayoutParams().width = owner.previewView.getLayoutParams().width;
            imageView.getLayoutParams().height = owner.previewView.getLayoutParams().height;
            ((FrameLayout.LayoutParams)imageView.getLayoutParams()).topMargin =
                    ((FrameLayout.LayoutParams)owner.previewView.getLayoutParams()).topMargin;
            imageView.setVisibility(View.VISIBLE);
            imageView.requestLayout();
            owner.rootView.requestLayout();

            // jumpBack true gives -1, sliding the stub up by the preview height; false gives 1,
            // sliding it down.
            final int multiplier = flag2 ? -1 : 1;
            imageView.post(new StubSlideTask(owner, multiplier, imageView, flag));
        } else {
            owner.endAction.run();
            CaptureAnimator.unlockCapture(owner.activity, flag);
        }
    }
}
