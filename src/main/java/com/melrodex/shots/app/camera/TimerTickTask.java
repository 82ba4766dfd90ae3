/*
 * Timer task that, when it fires, calls the camera timer's stopAndNotify with true on the Timer's
 * own thread.
 */
package com.melrodex.shots.app.camera;

import java.util.TimerTask;

final class TimerTickTask extends TimerTask {
    private ShotsCameraTimer timer;

    /*default*/ TimerTickTask(final ShotsCameraTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public final void run() {
        timer.stopAndNotify(true);
    }
}
