/*
 * Detects single and double taps from raw touch events. A down schedules a 300 ms timeout, and an
 * up near that down stores the tap. The timeout handler then reports the stored tap as a single
 * tap, unless a new down arrives within 300 ms of that up, which makes a double tap instead.
 * Subclasses override the two hooks.
 */
package com.melrodex.shots.app.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

class TapGestureDetector {

    /**
     * Bound to the main looper, so the single-tap hook runs on the main thread.
     */
    private Handler handler = new TapTimeoutHandler(this, Looper.getMainLooper());

    /**
     * Copy of the up that ended the last tap; the timeout handler reads and clears it.
     */
    MotionEvent previousTap;
    /**
     * Copy of the down that started the current tap, used to measure how far the finger moved.
     */
    private MotionEvent pendingTap;

    TapGestureDetector(final ShotCaptureActivity activity) {
        // Empty constructor
    }

    final boolean onTouchEvent(final MotionEvent ev) {
        boolean currentTapHandled = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: an up at 100 ms and a new down at 250 ms are 150 ms apart, so the
                // timeout is dropped and a double tap fires.
                if (previousTap != null && ev.getEventTime() - previousTap.getEventTime() < 300L) {
                    handler.removeMessages(0);
                    onDoubleTapEvent();
                    pendingTap = null;
                } else {
                    pendingTap = copyEvent(ev);
                    handler.sendEmptyMessageDelayed(0, 300L);
                }
                currentTapHandled = true;
                previousTap = null;
                break;

            case MotionEvent.ACTION_UP:
                // A tap counts only if the up lands within 15 px of the down on both axes.
                if (pendingTap != null
                        && Math.abs(pendingTap.getX() - ev.getX()) < 15.0F
                        && Math.abs(pendingTap.getY() - ev.getY()) < 15.0F) {
                    previousTap = ev;
                } else {
                    previousTap = null;
                }
                // The event is copied because the framework reuses the one it passes in; a null
                // stays null.
                previousTap = copyEvent(previousTap);
                break;

            default:
                // Nothing is done here
                break;
        }
        return currentTapHandled;
    }

    /**
     * Hook for a confirmed single tap, given the stored up event.
     */
    void onSingleTapEvent(final MotionEvent ev) {
        // Nothing is done here
    }

    /**
     * Hook for a double tap; onTouchEvent ignores its return value.
     */
    boolean onDoubleTapEvent() {
        // Nothing is done here
        return false;
    }

    private static MotionEvent copyEvent(final MotionEvent event) {
        return event == null ? null : MotionEvent.obtain(
                event.getDownTime(),
                event.getEventTime(),
                event.getAction(),
                event.getX(),
                event.getY(),
                event.getMetaState());
    }

}
