/*
 * Maps pinch gestures onto the zoom SeekBar, treating its range 0..max as a zoom scale from 1 to
 * 3.
 */
package com.melrodex.shots.app.camera;

import android.view.ScaleGestureDetector;

final class PinchZoomListener implements ScaleGestureDetector.OnScaleGestureListener {

    private ShotCaptureActivity activity;

    private float scale;

    PinchZoomListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onScale(final ScaleGestureDetector detector) {
        // Because onScale returns true, the detector's factor is relative to the previous event,
        // so it is multiplied in and then clamped to 1..3. For example, with max 100, scale 2.0
        // and factor 1.2, the scale becomes 2.4 and the progress 70.
        scale = Math.max(1.0f, Math.min(scale * detector.getScaleFactor(), 3.0f));
        int progress = (int) ((scale - 1.0f) * activity.zoomBar.getMax() / 2.0f);
        activity.zoomBar.setProgress(progress);
        return true;
    }

    @Override
    public boolean onScaleBegin(final ScaleGestureDetector detector) {
        // Seeds the scale from the bar's current progress so a pinch continues from it; returning
        // false while the bar is disabled makes the detector ignore the rest of the gesture.
        scale = 1 + 2f * activity.zoomBar.getProgress() / activity.zoomBar.getMax();
        return activity.zoomBar.isEnabled();
    }

    @Override
    public void onScaleEnd(final ScaleGestureDetector detector) {
    }

}
