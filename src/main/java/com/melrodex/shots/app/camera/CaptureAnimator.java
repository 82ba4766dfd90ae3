/*
 * Drives the capture screen's transitions: a 3D flip of the sheet view in or out, slides of a
 * filtered bitmap, and a matching slide of the controls view. Each entry point first takes the
 * activity's touch lock through tryLockCapture and passes the result to the listener or task that
 * ends the transition, which calls unlockCapture and runs endAction. Filter work runs on a private
 * single-thread executor and its result is posted back to the main thread, where the stub image
 * animation runs. Fields are package-visible because those listeners and tasks read them directly.
 */
package com.melrodex.shots.app.camera;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class abstracts out the animation logic of the capture activity
 */
public final class CaptureAnimator {
    /**
     * Run when a transition finishes, by the listener or task that ends it.
     */
    Runnable endAction;
    ShotCaptureActivity activity;
    View sheetView;
    View previewView;
    View controlsView;
    View rootView;
    /**
     * Translation Y the controls view ends at after slideControls or a stub slide.
     */
    int targetY;

    /**
     * One worker thread, so filter tasks run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public CaptureAnimator(final Runnable endAction, final View sheetView, final View previewView,
                           final View controlsView, final View rootView, final int targetY,
                           final ShotCaptureActivity activity) {
        this.endAction = endAction;
        this.sheetView = sheetView;
        this.previewView = previewView;
        this.controlsView = controlsView;
        this.rootView = rootView;
        this.targetY = targetY;
        this.activity = activity;
    }

    /**
     * Starts the capture animation
     */
    public final void animateIn() {
        sheetView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.GONE);

        // True only if this call took the lock; the end listener releases it only in that case.
        final boolean unlockable = tryLockCapture(activity);

        final float centerX = sheetView.getWidth() / 2.0f;
        // The pivot sits on the bottom edge, so the sheet tips around its base.
        final float centerY = sheetView.getHeight();
        // Consecutive pairs give three flips: 90 to -6, -6 to 6, then 6 to 0, a swing past flat
        // that settles at rest.
        final float[] angles = { 90.0f, -6.0f, 6.0f, 0.0f };

        // False keeps each child's own interpolator instead of one shared by the set.
        final AnimationSet set = new AnimationSet(false);
        for (int i = 0; i < angles.length - 1; i++) {
            final Flip3DAnimation flipAnimation = new Flip3DAnimation(angles[i], angles[i + 1], centerX, centerY);
            flipAnimation.setDuration(150);
            flipAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            // Offsets of 0, 150 and 300 ms chain the flips end to end, 450 ms in all, matching the
            // 450 ms controls slide below.
            flipAnimation.setStartOffset(i * 150);
            set.addAnimation(flipAnimation);
        }
        set.setAnimationListener(new CaptureInAnimationListener(this, unlockable));
        sheetView.startAnimation(set);
        slideControls(true, false, 450L);

    }
    public final void animateOut() {
        sheetView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the preview's layout space while the sheet flips out.
        previewView.setVisibility(View.INVISIBLE);

        final boolean unlockable = tryLockCapture(activity);

        final float centerX = sheetView.getWidth() / 2.0f;
        final float centerY = sheetView.getHeight();
        // One linear 320 ms flip from flat to edge-on; its listener then hides both views.
        final Flip3DAnimation flipAnimation = new Flip3DAnimation(0.0f, 90.0f, centerX, centerY);
        flipAnimation.setDuration(320);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setAnimationListener(new CaptureOutAnimationListener(this, unlockable));
        sheetView.startAnimation(flipAnimation);
        slideControls(true, false, 320);
    }

    public final void applyFilter(final Bitmap bitmap, final jp.co.cyberagent.android.gpuimage.GPUImageFilter filter) {
        final boolean unlockable = tryLockCapture(activity);
        executor.execute(new GpuFilterTask(this, bitmap, filter, unlockable));
    }

    public final void applyFilterList(final Bitmap bitmap, final jp.co.cyberagent.android.gpuimage.GPUImageFilter filter,
                                      final boolean jumpBack) {
        final boolean unlockable = tryLockCapture(activity);
        // Wrapped as a one-element list for GPUImage's multi-filter call.
        final List list = Collections.singletonList(filter);
        // jumpBack later picks the stub slide direction: upward when true, downward when false.
        executor.execute(new GpuFilterListTask(this, bitmap, list, unlockable, jumpBack));
    }

    /**
     * Moves controlsView from its current translation to targetY: with translationY 40 and targetY
     * 100 the delta is 60 and the last frame sets 100; fillBefore and fillAfter go straight to the
     * animation.
     */
    void slideControls(final boolean fillBefore, final boolean fillAfter, final long duration) {
        final float fromY = controlsView.getTranslationY();
        final float toY = targetY - fromY;
        final Animation translate = new CaptureTranslateAnimation(this, fromY, toY);
        translate.setDuration(duration);
        translate.setFillBefore(fillBefore);
        translate.setFillAfter(fillAfter);
        controlsView.startAnimation(translate);
    }

    /**
     * Sets touchLocked and reports whether it was clear before: the first caller gets true, a
     * caller while the lock is held gets false, so a nested transition can't release an outer
     * one's lock early.
     */
    private static boolean tryLockCapture(final ShotCaptureActivity activity) {
        final boolean previous = activity.touchLocked;
        activity.touchLocked = true;
        return !previous;
    }

    /*default*/ static void unlockCapture(final ShotCaptureActivity activity, boolean unlock) {
        // Only the holder that took the lock clears it; false leaves it as it is.
        if (unlock) {
            activity.touchLocked = false;
        }
    }
}
