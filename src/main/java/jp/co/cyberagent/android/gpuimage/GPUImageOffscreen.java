package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.support.v4.d.a_2;

import java.util.List;

/**
 * The app's static GPUImage helpers: they render a bitmap through filters off screen with the
 * library's own GPUImage, and give up the source bitmap afterwards when told to.
 */
public final class GPUImageOffscreen {

    private GPUImageOffscreen() {
    }

    /** The bitmap with the filter applied. */
    public static Bitmap applyFilter(Bitmap bitmap, GPUImageFilter filter, boolean recycleSource) {
        GPUImage gpuImage = new GPUImage(a_2.b_3);
        gpuImage.setFilter(filter);
        Bitmap result = gpuImage.getBitmapWithFilterApplied(bitmap);
        if (recycleSource && result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /** Hands the listener the bitmap, scaled to width x height, with each filter applied. */
    public static void applyFilters(Bitmap bitmap, List<GPUImageFilter> filters,
            GPUImage.ResponseListener<Bitmap> listener, int width, int height, boolean recycleSource) {
        Bitmap source = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, true);
        GPUImage.getBitmapForMultipleFilters(source, filters, listener);
        if (source != bitmap) {
            source.recycle();
        }
        if (recycleSource) {
            bitmap.recycle();
        }
    }
}
