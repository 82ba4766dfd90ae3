/*
 * Builds and keeps the display matrix and preview filter for a photo shown in a square view whose
 * side is the screen width. The constructor picks a filter with or without an overlay and restores
 * filter id, zoom and offset from the TransformState. It then turns the matrix to the starting
 * rotation, fits and centers the bitmap, and replays the saved rotate and flip lists. Later rotate
 * and flip calls update the matrix, record the step in the shared state lists and pass the mode to
 * the filter, and each change is reported to the listener.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.melrodex.shots.BaseActivity2;
import com.melrodex.shots.app.camera.filter.BitmapPreviewFilter;
import com.melrodex.shots.app.camera.filter.ContextPreviewFilter;
import com.melrodex.shots.app.camera.filter.PreviewFilter;
import com.melrodex.shots.util.FilterListener;

import java.util.List;

public class Transformation {

    PreviewFilter filter;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private int rotation = 0;
    private Matrix matrix;
    private TransformState state;
    private float centerX;
    private float centerY;
    private int bitmapWidth;
    private int bitmapHeight;
    private float viewSize;

    private boolean hasOverlay;
    private FilterListener listener;

    public Transformation(Context context, int rotation, 
                          Bitmap bitmap, Bitmap overlay, 
                          TransformState state, FilterListener listener) {
        assert (state != null);

        hasOverlay = overlay != null;

        // The flag is true when the starting rotation is 90 or 270 for multiples of 90: 90 gives
        // (90+90)%180 = 0, while 0 gives 90.
        filter = overlay != null ? new BitmapPreviewFilter(context, overlay, (rotation +90) % 180 == 0 ) : new ContextPreviewFilter(context);       
        matrix = new Matrix();
        
        // A filterId of -1 means no filter was saved, so neither filter nor zoom is restored.
        if (state.filterId != -1) {
        	this.filter.setFilter(state.filterId);
        	this.filter.setZoom(state.zoom);
        }
        // The listener is stored before the rotation loop below, so each of those rotate(0) calls
        // already notifies it.
        this.listener = listener;
        filter.setOffset(android.support.v4.app.f.a((float) state.offsetX), android.support.v4.app.f.a((float) state.offsetY));

        viewSize = BaseActivity2.getScreenWidth();
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        // Applies the starting orientation one quarter turn at a time, so 270 gives three calls;
        // mode 0 touches no state lists, which matters because state is only assigned after this
        // loop.
        for (int i = rotation; i > 0; i -= 90) {
            rotate(0);
        }

        // Fits the bitmap width to the view: a 2000-pixel-wide bitmap in a 1000-pixel view gives
        // 0.5.
        float scale = viewSize / bitmap.getWidth();

        matrix.postScale(scale, scale);

        // For viewSize 1000 and a 2000x1000 bitmap, centerY is 1000*2000/1000/2 = 1000 and
        // translateY is 500*(2 - 0.5) = 750.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            centerX = viewSize / 2;
            centerY = viewSize * bitmap.getWidth() / bitmap.getHeight() / 2;

            float translateY = viewSize / 2 * ((float)bitmap.getWidth() / bitmap.getHeight() - (float)bitmap.getHeight() / bitmap.getWidth());
            matrix.postTranslate(0, translateY);
        } else {
            centerX = viewSize / 2;
            centerY = viewSize * bitmap.getHeight() / bitmap.getWidth() / 2;
        }

        this.state = state;

        // Saved operations are replayed without being added again, so the lists do not grow when a
        // Transformation is rebuilt from the same state.
        applyOperations(state.imageOperations, 1);
        applyOperations(state.filterOperations, 2);

        notifyFilterChanged();
    }

	public Transformation(Context context, int rotation, 
    					  Bitmap bitmap, Bitmap overlay, 
    					  TransformState state) {
        this(context, rotation, bitmap, overlay, state, null);
    }

    /**
     * The matrix follows each replayed step only when there is no overlay, whatever the mode,
     * while the filter always receives the mode.
     */
    private void applyOperations(List<Operation> operations, int mode) {
        for (Operation op : operations) {
            switch (op) {
            case rotate:
                if (!hasOverlay) rotateMatrix();
                filter.rotate(mode);
                break;
            case flip:
                if (!hasOverlay) flipMatrix();
                filter.flip(mode);
                break;
            }
        }
    }

    // mode 0: initial orientation, not recorded; 1: recorded in imageOperations;
    // 2: recorded in filterOperations, matrix left unchanged
    public final void rotate(int mode) {
        switch (mode) {
        case 0:
        	rotateMatrix();
            break;
        case 1:
            // With an overlay only the filter turns, and the matrix and rotation stay as they are.
            if (!hasOverlay) rotateMatrix();
            state.imageOperations.add(Operation.rotate);
            break;
        case 2:
            state.filterOperations.add(Operation.rotate);
            break;
        }
        filter.rotate(mode);
        notifyFilterChanged();
    }

    private void rotateMatrix() {
        rotation = (rotation + 90) % 360;

        // Working on a copy leaves any Matrix already returned by getMatrix unchanged.
        matrix = new Matrix(matrix);

        matrix.postRotate(-90, centerX, centerY);

        float scaleX = viewSize / bitmapWidth;
        float scaleY = viewSize / bitmapHeight;

        // Swaps the fit between width and height: for viewSize 1000 and a 2000x1000 bitmap, scaleX
        // is 0.5 and scaleY is 1, so the turn to 90 scales by 2 and the turn to 180 by 0.5.
        float scale = rotation % 180 == 0 ? scaleX / scaleY : scaleY / scaleX;

        matrix.postScale(scale, scale, centerX, centerY);
    }

    // modes as in rotate(int)
    public final void flip(int mode) {
        switch (mode) {
        case 0:
            flipMatrix();
            break;
        case 1:
            if (!hasOverlay) flipMatrix();
            state.imageOperations.add(Operation.flip);
            break;
        case 2:
            state.filterOperations.add(Operation.flip);
            break;
        }
        filter.flip(mode);
        notifyFilterChanged();
    }

    private void flipMatrix() {
        matrix = new Matrix(matrix);

        // At 0 and 180 the mirror is across x in bitmap coordinates, at 90 and 270 across y; the
        // shift of one view width takes its sign from the current flag, and the flag then toggles
        // so two flips cancel.
        switch (rotation) {
        case 0:
            matrix.postTranslate(flipHorizontal ? -viewSize : viewSize, 0);
            matrix.preScale(-1, 1);
            flipHorizontal = !flipHorizontal;
            break;
        case 90:
            matrix.postTranslate(flipVertical ? -viewSize : viewSize, 0);
            matrix.preScale(1, -1);
            flipVertical = !flipVertical;
            break;
        case 180:
            matrix.postTranslate(flipHorizontal ? viewSize : -viewSize, 0);
            matrix.preScale(-1, 1);
            flipHorizontal = !flipHorizontal;
            break;
        case 270:
            matrix.postTranslate(flipVertical ? viewSize : -viewSize, 0);
            matrix.preScale(1, -1);
            flipVertical = !flipVertical;
            break;
        }
    }

    public final void setZoom(float zoom) {
        this.filter.setZoom(zoom);
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void notifyFilterChanged() {
        if (listener != null) {
            listener.onFilterChanged(this.getFilter());
        }
    }

    public final Matrix getMatrix() {
        return matrix;
    }

    private jp.co.cyberagent.android.gpuimage.GPUImageFilter getFilter() {
        return this.filter.getFilter();
    }

    public final jp.co.cyberagent.android.gpuimage.GPUImageFilter renderPreview(Bitmap bitmap) {
        return this.filter.renderPreview(state, bitmap);
    }

    public final jp.co.cyberagent.android.gpuimage.GPUImageFilter renderFull(Bitmap bitmap) {
        return this.filter.renderFull(state, bitmap);
    }

    /**
     * The new listener is called at once with the current filter instead of waiting for the next
     * change.
     */
    public final void setListener(FilterListener listener) {
        this.listener = listener;
        listener.onFilterChanged(this.getFilter());
    }

    /**
     * Counts only matrix turns, cycling 0, 90, 180, 270; turns passed only to the filter when
     * there is an overlay are not counted.
     */
    public final int getRotation() {
        return rotation;
    }

    public enum Operation {
        rotate, flip
    }
}
