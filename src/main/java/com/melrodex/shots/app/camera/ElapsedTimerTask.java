/*
 * Timer task that computes the total recording time, then pushes it to the record progress and the
 * on-screen clock. The total is the time since this task was created plus the activity's earlier
 * recorded millis.
 */
package com.melrodex.shots.app.camera;

import java.util.TimerTask;

final class ElapsedTimerTask extends TimerTask {

    final ShotCaptureActivity activity;
    /**
     * Captured at construction, so elapsed time counts from when the task was created, not from
     * its first run.
     */
    private long startTime = System.currentTimeMillis();

    ElapsedTimerTask(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int elapsedTime = (int)(System.currentTimeMillis() - startTime + activity.recordedMillis);
        // Progress only moves forward; readings not above the current value are dropped.
        if (elapsedTime > activity.progressValue) {
            activity.setRecordProgress(elapsedTime);
            // The text change is posted to the view because TimerTask runs on the Timer's own
            // thread.
            activity.recordingDurationView.post(new TimerTextUpdater(this, elapsedTime));
        }
    }

}
