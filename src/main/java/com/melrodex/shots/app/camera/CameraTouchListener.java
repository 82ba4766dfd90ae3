/*
 * Touch listener for the preview. It first offers a down event to the view's touch delegate, and
 * otherwise feeds the event to the scale detector and the tap detector.
 */
package com.melrodex.shots.app.camera;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TouchDelegate;
import android.view.View;

final class CameraTouchListener implements View.OnTouchListener {

    private ShotCaptureActivity activity;
    private ScaleGestureDetector scaleDetector;
    private TapGestureDetector tapDetector;

    CameraTouchListener(final ShotCaptureActivity activity, final ScaleGestureDetector scaleDetector,
                        final TapGestureDetector tapDetector) {
        this.activity = activity;
        this.scaleDetector = scaleDetector;
        this.tapDetector = tapDetector;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final TouchDelegate touchDelegate = view.getTouchDelegate();
        // The delegate is tried only on ACTION_DOWN, outside capture mode 1, and when one is set.
        // If it consumes the event, neither detector sees it.
        final boolean delegateHandled = motionEvent.getAction() == MotionEvent.ACTION_DOWN &&
                activity.captureMode != 1 &&
                touchDelegate != null &&
                touchDelegate.onTouchEvent(motionEvent);
        // The non-short-circuit | makes both detectors receive every event, even when the scale
        // detector already returned true.
        return !delegateHandled &&
                (scaleDetector.onTouchEvent(motionEvent) | tapDetector.onTouchEvent(motionEvent));
    }

}
