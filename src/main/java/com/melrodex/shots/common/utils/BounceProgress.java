/*
 * Gives eased progress for AnimationRunner, computed from the uptime elapsed since the runner's
 * startTime.
 */
package com.melrodex.shots.common.utils;

import android.os.SystemClock;

final class BounceProgress implements ProgressSource
{
    private AnimationRunner runner;
    private long durationMillis;

    BounceProgress(AnimationRunner runner, long durationMillis)
    {
        this.runner = runner;
        this.durationMillis = durationMillis;
    }

    public float getProgress()
    {
        float result = (float) ( SystemClock.uptimeMillis() - runner.startTime ) / durationMillis;
        float upper = 1f / 2f;
        float lower = 0f;

        // Progress is linear up to half the duration, and each later stage adds half as much as
        // the one before, more slowly. For example, 0.75 of the duration gives 0.625, the full
        // duration gives 0.75 and twice the duration gives 0.875.
        while ( result > upper )
        {
            lower += upper;
            result = result - upper;
            result = result * upper;
            upper /= 2;
        }

        return ( lower + result );
    }
}
