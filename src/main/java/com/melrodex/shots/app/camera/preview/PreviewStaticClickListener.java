/*
 * Calls the static ShotPreviewActivity_.onStaticClick on every click, whichever view received it.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;

final class PreviewStaticClickListener implements View.OnClickListener {
    private ShotPreviewActivity_ activity;

    PreviewStaticClickListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ShotPreviewActivity_.onStaticClick();
    }
}
