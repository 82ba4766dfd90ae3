/*
 * Turns two-finger touch input into a rotation angle in degrees for a RotationListener. The
 * positions of both pointers are captured when the second pointer goes down. Each move then
 * measures the line between the pointers against that captured line and reports the result. A
 * pointer lifting or a cancel ends the gesture.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.MotionEvent;

public final class RotationDetector {
    private RotationListener listener;

    /**
     * -1 marks an unused pointer id.
     */
    private int firstPointerId, secondPointerId;

    private float firstX, firstY;
    private float secondX, secondY;

    private float rotation;
    private boolean rotating = false;

    public RotationDetector(RotationListener listener) {
        this.listener = listener;
        this.firstPointerId = -1;
        this.secondPointerId = -1;
    }

    public float getRotation() {
        return rotation;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            firstPointerId = event.getPointerId(event.getActionIndex());
            break;

        case MotionEvent.ACTION_UP:
            firstPointerId = -1;
            reset();
            break;

        case MotionEvent.ACTION_POINTER_DOWN: {
            secondPointerId = event.getPointerId(event.getActionIndex());

            if (hasBothPointers(event)) {
                firstX = event.getX(event.findPointerIndex(firstPointerId));
                firstY = event.getY(event.findPointerIndex(firstPointerId));

                secondX = event.getX(event.findPointerIndex(secondPointerId));
                secondY = event.getY(event.findPointerIndex(secondPointerId));

                // canRotate is asked only here, so a refused gesture ignores all moves until
                // another pointer goes down.
                rotating = listener.canRotate();
            }

            break;
        }
        case MotionEvent.ACTION_POINTER_UP:
            secondPointerId = -1;
            reset();
            break;

        case MotionEvent.ACTION_CANCEL:
            firstPointerId = secondPointerId = -1;
            reset();
            break;

        case MotionEvent.ACTION_MOVE:
            if (!hasBothPointers(event) || !rotating)
                break;

            float fx, fy, sx, sy;

            fx = event.getX(event.findPointerIndex(firstPointerId));
            fy = event.getY(event.findPointerIndex(firstPointerId));

            sx = event.getX(event.findPointerIndex(secondPointerId));
            sy = event.getY(event.findPointerIndex(secondPointerId));

            // The angle is measured against the start positions, not the previous move, so it is
            // the total turn of the gesture. With screen y growing downward, a line that pointed
            // right at the start and points straight down now gives 0 - 90 = -90 degrees.
            float angle1 = (float) Math.atan2(secondY - firstY, secondX - firstX);
            float angle2 = (float) Math.atan2(sy - fy, sx - fx);
            float rotation = (float) Math.toDegrees(angle1 - angle2) % 360;

            float newRotation = rotation;

            // minimal angle always

            while (newRotation < -180)
                newRotation += 360;

            while (newRotation > 180)
                newRotation -= 360;

            this.rotation = newRotation;

            listener.onRotate(this);

            break;
        default:
        }
        // Every event is reported as consumed.
        return true;
    }

    private boolean hasBothPointers(MotionEvent event) {
        return firstPointerId != -1 && secondPointerId != -1 && event.findPointerIndex(firstPointerId) != -1
                && event.findPointerIndex(secondPointerId) != -1;
    }

    private void reset() {
        // onRotateEnd fires only for a gesture that was rotating, and rotation returns to 0 either
        // way.
        if (rotating) {
            rotating = false;
            listener.onRotateEnd(this);
        }
        rotation = 0;
    }
}
