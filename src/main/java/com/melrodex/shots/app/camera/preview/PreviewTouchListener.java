/*
 * Sends every touch event on its view to the activity's onPreviewTouch. It always reports the
 * event as consumed, so the view keeps receiving the rest of each gesture.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.MotionEvent;
import android.view.View;

final class PreviewTouchListener implements View.OnTouchListener {
    private ShotPreviewActivity_ activity;

    PreviewTouchListener(ShotPreviewActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.onPreviewTouch(event);
        return true;
    }
}
