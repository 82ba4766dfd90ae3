/*
 * Click listener that forwards each click on its view to the activity's cycleTimerMode, ignoring
 * the view.
 */
package com.melrodex.shots.app.camera;

import android.view.View;

final class ShutterClickListener implements View.OnClickListener {

    private ShotCaptureActivity_ activity;

    ShutterClickListener(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.cycleTimerMode();
    }
}
