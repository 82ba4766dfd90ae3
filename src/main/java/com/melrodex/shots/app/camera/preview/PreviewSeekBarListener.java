/*
 * Passes seek bar positions that the user sets to the preview renderer as its progress. Changes
 * made in code are ignored, so setting the bar programmatically does not feed back into the
 * renderer.
 */
package com.melrodex.shots.app.camera.preview;

import android.widget.SeekBar;

final class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private CameraPreviewActivity activity;

    PreviewSeekBarListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        if (fromUser) {
            activity.previewRenderer.setProgress(i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
