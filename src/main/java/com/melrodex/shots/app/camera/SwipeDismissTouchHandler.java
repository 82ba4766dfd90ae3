/*
 * Tracks a single-finger downward drag that starts inside a given rect, moves the view with it,
 * then on release animates the view either off the bottom of the screen or back to its place. A
 * swipe dismisses when the drag past the slop exceeds half the screen height or is fast enough;
 * once dismissed, every later event is reported as handled. While dragging it sets the activity's
 * isActive flag, and the animator gets an ActivityCloseListener carrying the dismiss decision.
 */
package com.melrodex.shots.app.camera;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.melrodex.shots.DeviceUtils;

public final class SwipeDismissTouchHandler {

    private boolean dismissed;
    private MotionEvent downEvent;
    private int touchSlop;
    private int dismissDistance;

    public SwipeDismissTouchHandler() {
        // Both values scale with screen height: on a 1920 px screen a drag must pass 192 px before
        // the view moves, and a dismiss animates it to 1920.
        touchSlop = DeviceUtils.getScreenHeight() / 10;
        dismissDistance = DeviceUtils.getScreenHeight();
    }

    public final boolean handleTouch(MotionEvent motionEvent, ShotCaptureActivity activity, View view,
                               Rect rect) {
        boolean handled = false;
        if (dismissed) {
            handled = true;
        } else {
            // A second pointer drops tracking, so the release after a pinch is not treated as a
            // swipe.
            if (motionEvent.getPointerCount() > 1) {
                downEvent = null;
            } else {
                switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touches that start outside rect are not tracked at all.
                    boolean hit = rect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
                    if (hit) {
                        // A copy is kept because the framework may reuse the passed event after
                        // dispatch; only its Y and event time are read later.
                        downEvent = MotionEvent.obtain(motionEvent.getDownTime(),
                            motionEvent.getEventTime(), motionEvent.getAction(),
                            motionEvent.getX(), motionEvent.getY(),
                            motionEvent.getPressure(), motionEvent.getSize(),
                            motionEvent.getMetaState(), motionEvent.getXPrecision(),
                            motionEvent.getY(), motionEvent.getDeviceId(),
                            motionEvent.getEdgeFlags());
                    } else {
                        downEvent = null;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (downEvent != null) {
                        float dy = motionEvent.getY() - downEvent.getY();
                        // Only downward movement beyond the slop counts; an upward drag gives
                        // amount 0 and the release is not handled.
                        float amount = Math.max(0, dy - touchSlop);

                        if (amount > 0) {
                            long elapsed = motionEvent.getEventTime()
                                - downEvent.getEventTime();

                            // With a 1920 px distance, a 1008 px drag dismisses by distance (2016
                            // > 1920); a 400 px drag dismisses only if released within 312 ms,
                            // since elapsed*1920 must stay below 1500*400.
                            boolean dismiss = false;
                            if (amount * 2 > dismissDistance) {
                                dismiss = true;
                            } else {
                                // fast enough swipe
                                if (elapsed * dismissDistance < 1500f * amount) {
                                    dismiss = true;
                                }
                            }

                            // Duration is proportional to the distance left: dismissing after 1008
                            // px leaves 912, giving 500*912/1920 = 237 ms, with a floor of 30 ms.
                            float remaining = dismiss ? dismissDistance - amount : amount;
                            if (dismiss) {
                                dismissed = true;
                            }
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                                    view,
                                    View.TRANSLATION_Y,
                                    new float[] { dismiss ? dismissDistance : 0 });
                            objectAnimator.setDuration(Math.max(30,
                                    (long) (500 * remaining / dismissDistance)));
                            objectAnimator.addListener(new ActivityCloseListener(this, dismiss,
                                    activity));
                            objectAnimator.start();

                            handled = true;
                        }
                    }
                    // Tracking always ends on release or cancel, whether or not the event was
                    // handled.
                    downEvent = null;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (downEvent != null) {
                        float dy = motionEvent.getY() - downEvent.getY();
                        float amount = Math.max(0, dy - touchSlop);
                        // Move events shift the view but return false, so they are not reported as
                        // handled.
                        view.setTranslationY(amount);
                        // The closing flag is true only while the view is displaced.
                        activity.isActive = amount != 0;
                    }
                    break;
                }
            }
        }
        return handled;
    }
}
