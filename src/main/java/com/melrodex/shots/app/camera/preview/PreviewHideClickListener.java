/*
 * Forwards every click on its view to the activity's onHideClick and keeps no state beyond the
 * activity.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class PreviewHideClickListener implements View.OnClickListener {
    private ShotPreviewActivity_ activity;

    PreviewHideClickListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onHideClick();
    }
}
