/*
 * Receives camera timer events: a mode change, the timer finishing, and the running state turning
 * on or off.
 */
package com.melrodex.shots.app.camera;

public interface CameraTimerListener {
    void onModeChanged(ShotsCameraTimer.TimerMode mode);
    void onTimerFinished();
    void onRunningChanged(boolean running);
}
