package com.melrodex.shots.common.utils;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Drives a fixed-rate frame loop (one frame about every 33 ms) that reports progress to a listener.
 */
public final class AnimationRunner
{
    /**
     * A handler which posts loop frames.
     */
    private Handler  handler;
    /**
     * True if the loop is running. For now, only a single animation is supported. If this variable is set to false during a loop frame, the loop ends.
     */
    boolean          running;
    /**
     * Frames since start; the n-th frame is due at startTime + 33*n ms.
     */
    private long frameCount;

    /**
     * The time when the animation started, in the SystemClock.uptimeMillis() timebase.
     */
    long startTime;

    /**
     * An object used for reporting progress back to the caller.
     */
    ProgressListener listener;
    /**
     * An action run after the end of the animation.
     */
    Runnable         endAction;
    /**
     * A source for progress values returned to the client.
     */
    ProgressSource   progressSource;

    /**
     * Handler() binds to the calling thread's Looper, so construct this on a thread that has one;
     * every frame, listener call and end action runs there.
     */
    public AnimationRunner()
    {
        handler = new Handler();
    }

    public void startEased(long durationMillis, ProgressListener listener, Runnable endAction)
    {
        startWith( new BounceProgress( this, durationMillis ), durationMillis, listener, endAction );
    }

    public final void start(long durationMillis, ProgressListener listener, Runnable endAction)
    {
        startWith( new LinearProgress( this, durationMillis ), durationMillis, listener, endAction );
    }

    private void startWith(ProgressSource source, long durationMillis, ProgressListener listener, Runnable endAction)
    {
        // A start while already running is ignored rather than restarting, and so is a start with
        // a null listener.
        if ( running || listener == null )
        {
            return;
        }
        running = true;
        this.listener = listener;
        this.endAction = endAction;
        progressSource = source;
        // Use a monotonic timebase so that changes to the wall clock do not affect the animation.
        startTime = SystemClock.uptimeMillis();
        frameCount = 0;
        scheduleFrame();
    }

    final void scheduleFrame()
    {
        frameCount += 1;

        long currTime = SystemClock.uptimeMillis();
        // Due times come from startTime, not from the previous frame, so a late frame does not
        // push later ones back. Example: frame 3 is due at +99 ms; if it is computed at +95 ms it
        // is moved to +105 ms.
        long frameTime = startTime + 33L * frameCount;
        // If the next frame is due in less than 10 ms, schedule it 10 ms from now.
        if ( frameTime - currTime < 10L )
        {
            frameTime = currTime + 10L;
        }
        handler.postAtTime( new AnimationFrame( this ), frameTime );
    }

    public void stop()
    {
        // Cancel any pending animation frame.
        handler.removeCallbacksAndMessages( null );
        // Marks this as no-longer-animating.
        running = false;
        // Break any references among the now-inert data structures.
        listener = null;
        endAction = null;
        progressSource = null;
    }
}
