/*
 * Plays an array of drawable resources on an ImageView one frame at a time through a Handler.
 * start shows frame 0. showFrame applies each frame and posts a FrameAdvanceTask for the next one.
 * stop sets a flag that showFrame checks.
 */
package com.melrodex.shots.common.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.ImageView;

public final class FramesAnimation {

    private FramesApplyMode applyMode;

    private ImageView imageView;
    private int[] frames;
    private int lastIndex;
    private long frameDuration;
    private boolean stopped;
    private Handler handler;

    public FramesAnimation(ImageView imageView, int[] frames, long frameDuration) {
        this.applyMode = FramesApplyMode.Background;
        // new Handler() binds to the constructing thread's Looper, so build this object on a
        // thread that has one.
        this.handler = new Handler();
        this.imageView = imageView;
        this.frames = frames;
        this.frameDuration = frameDuration;
        // An empty frames array gives -1, and start then throws ArrayIndexOutOfBoundsException on
        // frames[0].
        this.lastIndex = frames.length - 1;
    }

    public final void stop() {
        // Already-posted frame tasks are removed, so a later start runs a single chain.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    public final void start() {
        stopped = false;
        showFrame(0, SystemClock.uptimeMillis());
    }

    public final long getTotalDuration() {
        return frames.length * frameDuration;
    }

    final void showFrame(int index, long time) {
        long nextFrameTime = time + frameDuration;
        if (!stopped) {
            // Frames go to the background by default, or to the image after setApplyMode(Image).
            if (FramesApplyMode.Background == applyMode)
                imageView.setBackgroundResource(frames[index]);
            else
                imageView.setImageResource(frames[index]);
            // Example: time 1000 and duration 40 give next 1040; if now is 1035, the gap of 5 is
            // under 10, so the task is posted at 1045.
            long curTime = SystemClock.uptimeMillis();
            // Post at least 10 ms ahead; the task still gets the scheduled frame time
            long postTime = nextFrameTime - curTime < 10 ? curTime + 10 : nextFrameTime;
            // Nothing is posted after the last frame, so the animation ends on it and does not
            // loop.
            if (index != lastIndex && !stopped)
                this.handler.postAtTime(new FrameAdvanceTask(this, index, nextFrameTime), postTime);
        }
    }

    public final void setApplyMode(FramesApplyMode applyMode) {
        this.applyMode = applyMode;
    }

    public enum FramesApplyMode {

        Background,

        Image;

        private FramesApplyMode() {
        }
    }
}
