/*
 * Puts the preview activity into its done state on each click by calling setDoneState(true),
 * keeping only the activity reference.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class PreviewDoneClickListener implements View.OnClickListener {
    private ShotPreviewActivity_ activity;

    PreviewDoneClickListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setDoneState(true);
    }
}
