package com.melrodex.shots.common.utils;

/**
 * Callbacks used by the AnimationDriver.
 */
public interface AnimationCallback<T>
{
    /**
     * Called with the current keyframe's start and end values and the interpolated fraction between them.
     */
    void onUpdate(T start, T end, float interKeyframeFrac);

    /**
     * If the animation is canceled prematurely, this method is called.
     */
    void onCancelled();

    /**
     * If the animation runs through its entire duration, this method is called.
     */
    void onFinished();
}
