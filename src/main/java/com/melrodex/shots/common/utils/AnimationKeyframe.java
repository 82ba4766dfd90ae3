package com.melrodex.shots.common.utils;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Class which stores the data for a single keyframe of an animation.
 */
public final class AnimationKeyframe<T>
{
    /**
     * The start value for this keyframe, passed to the callback together with the end value and the fraction.
     */
    private T               startValue;
    /**
     * The end value for this keyframe, passed to the callback together with the start value and the fraction.
     */
    private T               endValue;
    /**
     * The fraction of timeline time when this keyframe ends. This value acts as the endpoint for one keyframe and the startpoint for the next keyframe.
     */
    private float           fraction;
    /**
     * The interpolator used between keyframes. Given a keyframe range from X to Y, this interpolator is used to smooth the transition between X and Y.
     */
    private TimeInterpolator interpolator;
    /**
     * A Runnable which is run when the keyframe is marked as ended.
     */
    private Runnable         endAction;
    /**
     * If true, the keyframe reports no progress updates; only its end action runs.
     */
    private boolean          instant;

    /**
     * Makes an instant keyframe with null start and end values: it sends no updates and only marks
     * where its end action runs.
     */
    public AnimationKeyframe(float fraction)
    {
        initialize( null, null, fraction, null, true );
    }

    public AnimationKeyframe(T startValue, T endValue, float fraction)
    {
        initialize( startValue, endValue, fraction, null, false );
    }

    /**
     * A null interpolator becomes AccelerateDecelerateInterpolator, so getInterpolator() never
     * returns null.
     */
    private void initialize(T startValue, T endValue,
                                  float fraction, TimeInterpolator interpolator, boolean instant)
    {
        this.startValue = startValue;
        this.endValue = endValue;
        this.fraction = fraction;
        this.interpolator = interpolator;
        this.instant = instant;

        if ( this.interpolator == null )
        {
            this.interpolator = new AccelerateDecelerateInterpolator();
        }
    }

    public T getStartValue()
    {
        return startValue;
    }

    public T getEndValue()
    {
        return endValue;
    }

    /**
     * Keyframes should be in ascending fraction order; AnimationDriver takes the first whose
     * fraction is at or above the current time.
     */
    public float getFraction()
    {
        return fraction;
    }

    public TimeInterpolator getInterpolator()
    {
        return interpolator;
    }

    public Runnable getEndAction()
    {
        return endAction;
    }

    public void setEndAction(Runnable endAction)
    {
        this.endAction = endAction;
    }

    public boolean isInstant()
    {
        return instant;
    }
}
