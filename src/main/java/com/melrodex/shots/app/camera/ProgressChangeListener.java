/*
 * Seek bar listener that turns each progress change, whether from the user or from code, into a
 * zoom level on the activity.
 */
package com.melrodex.shots.app.camera;

import android.widget.SeekBar;

final class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {

    private ShotCaptureActivity activity;

    ProgressChangeListener (final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // lastZoom filters repeats, so setZoom runs only for a value that differs from the last
        // one applied; lastZoom is updated before the call.
        if (activity.lastZoom != progress) {
            activity.lastZoom = progress;
            activity.setZoom(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        // Nothing is done here
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing is done here
    }

}
