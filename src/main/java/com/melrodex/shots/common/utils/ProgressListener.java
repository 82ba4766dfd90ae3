package com.melrodex.shots.common.utils;

/**
 * An interface for listening to progress updates from the AnimationRunner.
 */
public interface ProgressListener
{
    /**
     * Receives the current progress fraction, clamped to at most 1.
     */
    void onProgress(float frac);
}
