/*
 * Click listener that forwards each click on its view to the capture activity's
 * onCameraSwitchClick, ignoring the view argument.
 */
package com.melrodex.shots.app.camera;

import android.view.View;

final class CameraSwitchClickListener implements View.OnClickListener {
    
    private ShotCaptureActivity_ activity;

    CameraSwitchClickListener(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCameraSwitchClick();
    }
}
