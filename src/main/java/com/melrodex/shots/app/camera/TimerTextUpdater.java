/*
 * Runnable that shows a millisecond count as mm:ss in the recording duration view.
 */
package com.melrodex.shots.app.camera;

final class TimerTextUpdater implements Runnable {

    private ElapsedTimerTask timerTask;
    private int elapsedMillis;

    TimerTextUpdater(final ElapsedTimerTask task, final int elapsedMillis) {
        this.timerTask = task;
        this.elapsedMillis = elapsedMillis;
    }

    @Override
    public final void run() {
        // Example: 75500 ms gives 1 minute and 15 seconds, shown as 01:15. Minutes do not wrap, so
        // past an hour they keep growing.
        final int seconds = (elapsedMillis / 1000) % 60;
        final int minutes = elapsedMillis / (1000 * 60);
        timerTask.activity.recordingDurationView.setText(String.format("%02d:%02d", minutes, seconds));
    }

}
