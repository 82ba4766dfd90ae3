/*
 * A view that swallows every touch event and, on each first-finger press, toggles the photo/video
 * switch if the switch is enabled.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class ShutterTouchView extends View {

    private ShotCaptureActivity activity;

    ShutterTouchView(final ShotCaptureActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {
        if (activity.photoVideoSwitch.isEnabled() && event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.photoVideoSwitch.toggle();
        }
        // Returning true consumes the event, so views beneath never receive it.
        return true;
    }
}
