/*
 * Runs a one-shot self-timer with an OFF, 3 s or 5 s delay and reports to a single listener. start
 * arms the timer only while it is idle and ready; a call while it runs stops it instead. When the
 * delay elapses, the tick task calls stopAndNotify(true), which cancels and then reports
 * onTimerFinished followed by onRunningChanged(true).
 */
package com.melrodex.shots.app.camera;

import java.util.Timer;
import java.util.TimerTask;

public final class ShotsCameraTimer {

    private Timer timer;

    private TimerTask timerTask;

    private CameraTimerListener listener;

    private volatile boolean running = false;

    /**
     * Cleared by start and set again only by reset, so start can arm the timer once per reset.
     */
    private volatile boolean ready = true;

    public ShotsCameraTimer() {
        timer = new Timer();
        timerTask = new TimerTickTask();
    }

    /**
     * Returns true only when a countdown was scheduled; with OFF, it reports
     * onRunningChanged(false) and still uses up readiness.
     */
    public synchronized boolean start(final TimerMode mode) {
        if (!running) {
            if (ready) {
                ready = false;
                if (mode != TimerMode.OFF) {
                    running = true;
                    timer = new Timer();
                    timerTask = new TimerTickTask();
                    timer.schedule(timerTask, mode.getDelay());
                    if (listener != null) {
                        listener.onModeChanged(mode);
                    }
                    return true;

                }
                if (listener != null) {
                    listener.onRunningChanged(false);
                }
            }
        } else {
            // A start call while counting cancels the countdown and reports onTimerFinished, then
            // onRunningChanged(false).
            stopAndNotify(false);
        }
        return false;
    }

    public synchronized void cancel() {
        running = false;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (listener != null) {
            listener.onTimerFinished();
        }
    }

    public void setListener(final CameraTimerListener listener) {
        this.listener = listener;
    }

    public void reset() {
        ready = true;
    }

    synchronized void stopAndNotify(final boolean cancelled) {
        cancel();
        if (listener != null) {
            listener.onRunningChanged(cancelled);
        }
    }

    /**
     * Delays
     */
    public enum TimerMode {
        /**
         * Delays are in milliseconds and are passed straight to Timer.schedule.
         */
        OFF(0), SEC_3(3000), SEC_5(5000);

        private int delay;

        private TimerMode(final int delay) {
            this.delay = delay;
        }

        public int getDelay() {
            return delay;
        }

        /**
         * Wraps around: SEC_5 (ordinal 2) gives (2 + 1) % 3 = 0, which is OFF.
         */
        public TimerMode getNext() {
            TimerMode[] modes = TimerMode.values();
            int nextModePosition = (this.ordinal() + 1) % modes.length;
            return modes[nextModePosition];
        }
    }

    // Fires once the selected delay has passed
    private final class TimerTickTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's background thread, so these listener callbacks arrive off the UI
            // thread.
            stopAndNotify(true);
        }
    }

}
