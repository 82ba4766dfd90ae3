/*
 * Click listener whose every click is forwarded to the capture activity's toggleFlash, whichever
 * view received it.
 */
package com.melrodex.shots.app.camera;

import android.view.View;

final class CaptureClickListener implements View.OnClickListener {
    
    private ShotCaptureActivity_ activity;

    CaptureClickListener(ShotCaptureActivity_ activity) {
        this.activity = activity;
    }

    // FLASH TOGGLING
    @Override
    public final void onClick(View view) {
        activity.toggleFlash();
    }
}
