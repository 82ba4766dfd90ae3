/*
 * Forwards every click on its view to the activity's onVideoClick and keeps no state besides that
 * reference.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class PreviewVideoClickListener implements View.OnClickListener {
    private ShotPreviewActivity_ activity;

    PreviewVideoClickListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onVideoClick();
    }
}
