/*
 * Sends every click on its view straight to the preview activity's back handling and keeps no
 * state beyond the activity.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class PreviewBackClickListener implements View.OnClickListener {
    private ShotPreviewActivity_ activity;

    PreviewBackClickListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackClick();
    }
}
