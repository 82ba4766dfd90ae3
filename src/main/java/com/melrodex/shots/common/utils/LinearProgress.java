/*
 * Reports the uptime elapsed since the runner's startTime as a fraction of the duration, so 250 ms
 * of 1000 gives 0.25, and the value goes past 1 once the duration is over.
 */
package com.melrodex.shots.common.utils;

import android.os.SystemClock;

final class LinearProgress implements ProgressSource
{
    private AnimationRunner runner;
    private long durationMillis;

    LinearProgress(AnimationRunner runner, long durationMillis)
    {
        this.runner = runner;
        this.durationMillis = durationMillis;
    }

    public float getProgress()
    {
        return (float) ( SystemClock.uptimeMillis() - runner.startTime ) / durationMillis;
    }
}
