/*
 * Shows a progress overlay that fades in, advances an image's progress either directly or through
 * timed animations, then completes, fades out and runs a callback. Callers must assign imageView
 * and call initFrames before show. show records the start time that setProgress uses to pace its
 * timer. The timer path hands hideTask, a HideRunnable, to an AnimationRunner. HideRunnable,
 * FadeInEndListener and HideAnimatorListener then chain the completion, the fade-out and the
 * onHidden callback.
 */
package com.melrodex.shots.app.camera.preview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.melrodex.shots.common.utils.AnimationRunner;
import com.melrodex.shots.common.utils.FramesAnimation;
import com.melrodex.shots.common.utils.ProgressListener;
import com.shots.android.R;

public class ProgressOverlayView extends RelativeLayout {
    public ProgressOverlayView(Context context) {
        super(context);
        initView();
    }

    public ProgressOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProgressOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private AnimationRunner progressTimer;
    private float progress;
    private long startTime;
    SaveAnimationImageView imageView;

    private void initView() {
        setVisibility(View.INVISIBLE);

        this.hideTask = new HideRunnable(this);
    }

    FramesAnimation framesAnimation;

    private final int[] frameIds = new int[]{R.drawable.progress_00059, R.drawable.progress_00060, R.drawable.progress_00061,
            R.drawable.progress_00062, R.drawable.progress_00063, R.drawable.progress_00064, R.drawable.progress_00065,
            R.drawable.progress_00066, R.drawable.progress_00067, R.drawable.progress_00068, R.drawable.progress_00069,
            R.drawable.progress_00070, R.drawable.progress_00071, R.drawable.progress_00072, R.drawable.progress_00073,
            R.drawable.progress_00074, R.drawable.progress_00075, R.drawable.progress_00076,};

    protected final void initFrames() {
        framesAnimation = new FramesAnimation(imageView, frameIds, 33);
        framesAnimation.setApplyMode(FramesAnimation.FramesApplyMode.Image);

        imageView.setImageResource(frameIds[0]);

    }

    private Runnable hideTask;

    public final void show(Runnable onHidden) {
        this.onHidden = onHidden;

        // Alpha starts at 0 so the 200 ms fade brings the overlay in. Both progress values and the
        // first frame are reset so a reused overlay starts empty.
        setAlpha(0);
        imageView.setProgress(0);
        imageView.setAngleProgress(0);
        imageView.setImageResource(frameIds[0]);
        bringToFront();
        setVisibility(View.VISIBLE);
        requestLayout();

        startTime = SystemClock.uptimeMillis();

        ObjectAnimator fade = ObjectAnimator.ofFloat(this, "alpha", 1);
        fade.setDuration(200);
        fade.start();

    }

    public final void dismiss() {
        cancelTimer();
        fadeOut();
    }

    final void cancelTimer() {
        if (progressTimer != null) {
            progressTimer.stop();
            progressTimer = null;
        }
    }

    /**
     * Set by show and cleared by HideAnimatorListener after it has run once.
     */
    Runnable onHidden;

    final void fadeOut() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", 0);
        fadeOut.setDuration(200);
        fadeOut.addListener(new HideAnimatorListener(this));
        fadeOut.start();
    }

    public final void setProgress(float progress, boolean showTimer) {

        // Without showTimer the value is applied at once and any running timer stops.
        if (!showTimer){
            cancelTimer();
            imageView.setProgress(progress);
        }else {
            long preferredTime = SystemClock.uptimeMillis() - startTime;
            // The duration is paced from the time elapsed since show. After 4000 ms at progress
            // 0.5, up from 0.25, time is 4000 / 0.5 * 0.25 = 2000, which the minimum then raises
            // to 3000 ms.
            long time = (long) ((long) (preferredTime / progress) * (progress - this.progress));
            // always at least 3 seconds to next change
            long duration = Math.max(time, 3 * 1000);

            // near the end always very fast
            if (progress > 0.90) {
                // This cap applies to time rather than duration, so a time of 2000 becomes 500 and
                // a time of 200 stays 200.
                duration = Math.min(time, 500);
            }

            this.progress = progress;
            cancelTimer();

            progressTimer = new AnimationRunner();
            // The animation starts from the value currently shown, which may lie between two
            // targets if an earlier timer was cancelled.
            final float start = imageView.getProgress();
            ProgressListener progressListener = new ProgressUpdater(this, progress, start);

            // Only a target below 1.0 uses the eased run; a target of 1.0 uses the plain start.
            if (progress < 1.0f) {
                progressTimer.startEased(duration, progressListener, hideTask);
            }else{
                progressTimer.start(duration, progressListener, hideTask);
            }
        }
    }

}
