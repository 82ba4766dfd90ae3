/*
 * Hides the activity's topSpacer while keeping its layout space, then has the activity refresh
 * through updateTimerState.
 */
package com.melrodex.shots.app.camera;

import android.view.View;

final class HideIndicatorTask implements Runnable {
    private ShotCaptureActivity activity;
    
    HideIndicatorTask(ShotCaptureActivity shotCaptureActivity) {
        activity = shotCaptureActivity;
    }
    
    @Override
    public final void run() {
        activity.topSpacer.setVisibility(View.INVISIBLE);
        activity.updateTimerState();
    }
}
