/*
 * Forwards every click on its view to the activity's onWatermarkClick and keeps no state besides
 * that reference.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class PreviewWatermarkClickListener implements View.OnClickListener {
    private ShotPreviewActivity_ activity;

    PreviewWatermarkClickListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onWatermarkClick();
    }
}
