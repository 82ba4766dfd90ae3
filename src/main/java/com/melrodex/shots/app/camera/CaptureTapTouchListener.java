/*
 * Turns a short tap into the activity's retake dialog: ACTION_DOWN stores the touch point in the
 * activity, and ACTION_UP or ACTION_CANCEL measures how far the finger has moved from it. The
 * dialog opens only when the mode flag chosen by previewMode is set and the camera is neither busy
 * nor ignoring callbacks.
 */
package com.melrodex.shots.app.camera;

import android.view.MotionEvent;
import android.view.View;

final class CaptureTapTouchListener implements android.view.View.OnTouchListener {
    private ShotCaptureActivity activity;
    
    CaptureTapTouchListener(ShotCaptureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = true;
        // A fully transparent view returns false, leaving the touch unconsumed.
        if (view.getAlpha() == 0f) {
            handled = false;
        } else {
            switch (event.getAction()&event.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activity.animOffsetX = event.getX();
                activity.animOffsetY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            /* fall through */
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                
                // Down at (100,100) and up at (109,112) give sqrt(81 + 144) = 15, which is not
                // under the threshold, so no dialog opens.
                double distanceFromCenter = Math.sqrt(Math.pow(x - activity.animOffsetX, 2) + Math.pow(y - activity.animOffsetY, 2));
                
                double threshold = 15; // px
                if (distanceFromCenter < threshold) {
                    if ((activity.previewMode == 1) ? activity.singleMode : activity.doubleMode) {
                        if (!activity.cameraBusy && !activity.ignoreCallbacks) {
                            activity.showRetakeDialog();
                        }
                    }
                }
                break;
            default:
                break;
            }
        }
        return handled;
    }
}
