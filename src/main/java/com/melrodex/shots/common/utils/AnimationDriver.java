package com.melrodex.shots.common.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.List;

/**
 * <p>A utility class for running keyframe-based animations. This class is useful if you have an animation that rides along a timeline where things happen at specific times, each with a specified duration.</p>
 */
public final class AnimationDriver<T> implements ValueAnimator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
{
    private List<AnimationKeyframe<T>> keyframes;
    private AnimationCallback<T>       callback;

    /**
     * The primary animator which drives intra-keyframe animation by querying the current keyframe's interpolator.
     */
    private ValueAnimator animator;

    /**
     * The keyframe currently in progress. When it changes, the end action of the previous keyframe runs.
     */
    private AnimationKeyframe<T> currentKeyframe;

    public AnimationDriver(List<AnimationKeyframe<T>> keyframes, AnimationCallback<T> callback)
    {
        this.keyframes = keyframes;
        this.callback = callback;
    }

    /**
     * Only starts when no animator exists. release() clears it after a finish or cancel. The int
     * range 0–1000 gives progress steps of 0.001.
     */
    public void start(long duration)
    {
        if ( animator == null )
        {
            animator = ValueAnimator.ofInt( 0, 1000 );
            animator.setInterpolator( new LinearInterpolator() );
            animator.addUpdateListener( this );
            animator.addListener( this );
            animator.setDuration( duration );
            animator.start();
        }
    }

    public void cancel()
    {
        if ( animator != null )
        {
            animator.cancel();
        }
    }

    /**
     * Runs after finish or cancel, so neither callback reaches the same callback object twice.
     */
    private void release()
    {
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        animator = null;
        currentKeyframe = null;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // Finish any pending end actions.
        fireKeyframeEnd();

        callback.onFinished();
        release();
    }

    /**
     * On cancel, the current keyframe's end action does not run.
     */
    @Override
    public void onAnimationCancel(Animator animator)
    {
        callback.onCancelled();
        release();
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
        // Not Implemented
    }

    /**
     * Past the last keyframe's fraction, no keyframe matches and no update is sent.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // Set the animation as a percentage from 0 to 1.
        float animationFrac = ( (Integer) animator.getAnimatedValue() / 1000f );
        // find the current keyframe
        float currentKeyframeStart = 0;

        // A keyframe skipped between two updates never becomes current, so its end action never
        // runs. Example: with keyframes ending at 0.25 and 1.0, at 0.5 the second is current and
        // its raw fraction is (0.5-0.25)/0.75 = 0.333 before interpolation.
        for (AnimationKeyframe<T> keyframe : keyframes)
        {
            float keyframeEnd = keyframe.getFraction();
            if ( animationFrac <= keyframeEnd )
            {
                // The first keyframe ending at or after the current fraction is the current keyframe.
                if ( currentKeyframe != keyframe )
                {
                    // If the previous keyframe, if any, has an endAction, run it now.
                    fireKeyframeEnd();

                    currentKeyframe = keyframe;
                }

                if ( !currentKeyframe.isInstant() )
                {
                    // figure out the current keyframe start fraction so we can calculate the inter-keyframe fraction.
                    float interKeyframeFrac = (animationFrac - currentKeyframeStart) / (keyframeEnd - currentKeyframeStart);
                    // Get the interpolated time by running the fractional progress through the interpolator.
                    interKeyframeFrac = keyframe.getInterpolator().getInterpolation( interKeyframeFrac );
                    // Call the callback with useful data.
                    callback.onUpdate( keyframe.getStartValue(), keyframe.getEndValue(), interKeyframeFrac );
                }
                return;
            }
            currentKeyframeStart = keyframeEnd;
        }
    }

    /**
     * When an end action has been registered on the current keyframe, run the action.
     */
    private void fireKeyframeEnd()
    {
        // currentKeyframe is not cleared here, so the last keyframe's end action runs once, from
        // onAnimationEnd.
        if ( currentKeyframe != null )
        {
            Runnable end = currentKeyframe.getEndAction();
            if ( end != null )
            {
                end.run();
            }
        }
    }
}
