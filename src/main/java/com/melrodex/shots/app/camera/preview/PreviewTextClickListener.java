/*
 * Forwards every click on its view to the activity's onTextClick and keeps no state beyond the
 * activity.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class PreviewTextClickListener implements View.OnClickListener {
    private ShotPreviewActivity_ activity;

    PreviewTextClickListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onTextClick();
    }
}
