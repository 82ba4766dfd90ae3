package com.melrodex.shots.common.utils;

/**
 * A single frame of the animation driven by an AnimationRunner.
 */
final class AnimationFrame implements Runnable
{
    private AnimationRunner runner;

    AnimationFrame(AnimationRunner runner)
    {
        this.runner = runner;
    }

    public void run()
    {
        float progress;
        progress = runner.progressSource.getProgress();
        float frac = progress;

        // The end check uses unclamped progress, so a frame landing exactly on 1 reports 1 and
        // still schedules one more frame, which reports 1 again.
        if ( frac > 1 )
        {
            frac = 1;
        }
        runner.listener.onProgress( frac );
        // If the current frame overran the end time, run the end method. Otherwise, schedule the next frame.
        if ( progress > 1 )
        {
            // endAction runs while running is still true, so a start() call from inside it is
            // ignored.
            if ( runner.endAction != null )
            {
                runner.endAction.run();
            }
            runner.stop();
        }
        else
        {
            if ( true == runner.running )
            {
                runner.scheduleFrame();
            }
            else
            {
                runner.stop();
            }
        }
    }
}
