package com.melrodex.shots.common.utils;

/**
 * An interface allowing a source of frame progress to be plugged into the AnimationRunner.
 */
interface ProgressSource
{
    /**
     * Get the current progress as a fraction of the duration.
     */
    float getProgress();
}
