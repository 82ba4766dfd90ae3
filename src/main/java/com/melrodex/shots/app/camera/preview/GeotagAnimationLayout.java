/*
 * Animates a geotag indicator: a tail view slides horizontally while a label widens to match the
 * tail's offset, and the whole layout fades in and out. Movement uses one keyframe driver held in
 * leftAnimation, and fades use another held in rightAnimation. runAnimation and animateAlpha each
 * cancel their own earlier driver before starting a new one. The static helpers let other classes
 * in the package set those drivers, the animating flag and the tail offset. initPosition reads the
 * density, the tail length and the bounce runnable that the play and start methods rely on, so it
 * must run before them.
 */
package com.melrodex.shots.app.camera.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.common.utils.AnimationDriver;
import com.melrodex.shots.common.utils.AnimationKeyframe;

import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GeotagAnimationLayout extends RelativeLayout {
    /**
     * Set true by startEntrance and changed elsewhere only through setAnimating or initPosition;
     * updateTailVisibility picks its branch from it.
     */
    boolean animating;
    final EventBus eventBus = EventBus.getDefault();
    float density;
    TextView label;
    GeotagAnimationImageView tail;
    /**
     * Set to HIDDEN by startEntrance, TEXT by showText and UNAVAILABLE by showLocationUnavailable.
     */
    int state = TailState.HIDDEN;
    /**
     * Built in initPosition and handed to tail.stopBouncing.
     */
    Runnable bounceRunnable;
    /**
     * Movement driver: stored by runAnimation or setTailAnimator, cancelled and cleared by
     * cancelAnimation.
     */
    AnimationDriver<Float> leftAnimation;
    /**
     * Fade driver: stored by animateAlpha or setAnimationCallback.
     */
    AnimationDriver<Float> rightAnimation;
    /**
     * Minus the tail length in pixels, so at offset 0 the tail sits one tail length left of its
     * laid-out spot.
     */
    private float tailStartOffset;

    // Slides the tail across the whole layout and out of view.
    final void playSlideOut() {
        this.tail.showLeftTail();
        // The tail hides over the share of 600 ms that the layout's own width takes of the full
        // travel: with a 300 px layout and a 100 px tail, 300 * 600 / 400 = 450 ms.
        this.tail.hideTailWithDuration((long) (this.getWidth() * 600L / this.getTotalWidth()));
        final List<AnimationKeyframe<Float>> list = new ArrayList<>();
        // A single keyframe drives the offset from 0 to layout width plus tail width across the
        // whole 600 ms.
        list.add(new AnimationKeyframe<>(0.0F, this.getTotalWidth(), 1.0F));
        this.runAnimation(new AnimationDriver<Float>(list, new TailOffsetListener(this)), 600L);
    }

    // Reveals the label with a bounce, holds it, then moves the tail away.
    final void playLabelReveal() {
        this.tail.showLeftTail();
        this.tail.hideTailWithDuration(660L);
        // measure(0, 0) passes UNSPECIFIED specs, so the label reports its natural text width even
        // while it is GONE.
        this.label.measure(0, 0);
        // With density 2 and a 100 px label, labelEnd is 20 + 100 = 120.
        final float labelEnd = 10.0F * this.density + this.label.getMeasuredWidth();
        final List<AnimationKeyframe<Float>> list = new ArrayList<>();
        // Fractions are of the 3720 ms run. This step ends at 660 ms, the same time as the tail
        // hide above, and overshoots labelEnd by 16 dp (152 in the example).
        list.add(new AnimationKeyframe<>(0.0F, this.density * 16.0F + labelEnd, 0.17741935F));
        // The next three steps swing -8, +4 and -2 dp around labelEnd, ending at 760, 860 and 960
        // ms (104, 128 and 116 in the example).
        list.add(new AnimationKeyframe<>(this.density * 16.0F + labelEnd, labelEnd - this.density * 8.0F, 0.20430107F));
        list.add(new AnimationKeyframe<>(labelEnd - this.density * 8.0F, this.density * 4.0F + labelEnd, 0.2311828F));
        list.add(new AnimationKeyframe<>(this.density * 4.0F + labelEnd, labelEnd - this.density * 2.0F, 0.2580645F));
        // Lands on labelEnd at 1060 ms, and its end action starts the tail bouncing.
        final AnimationKeyframe<Float> settleKeyframe = new AnimationKeyframe<>(labelEnd - this.density * 2.0F, labelEnd, 0.28494623F);
        settleKeyframe.setEndAction(new StartBouncingRunnable(this));
        list.add(settleKeyframe);
        // A fraction-only keyframe that lasts until 3060 ms; its end action shows the right tail
        // at labelEnd.
        final AnimationKeyframe<Float> holdKeyframe = new AnimationKeyframe<>(0.82258064F);
        holdKeyframe.setEndAction(new ShowRightTailRunnable(this, labelEnd));
        list.add(holdKeyframe);
        // The last 660 ms moves the offset from labelEnd to minus the tail width.
        list.add(new AnimationKeyframe<>(labelEnd, (float) -this.tail.getWidth(), 1.0F));
        this.runAnimation(new AnimationDriver<Float>(list, new TailBounceListener(this)), 3720L);
    }

    public GeotagAnimationLayout(final Context context) {
        super(context);
    }

    public GeotagAnimationLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GeotagAnimationLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    protected final void initPosition() {
        this.density = getContext().getResources().getDisplayMetrics().density;
        this.tailStartOffset = -getResources().getDimension(R.dimen.camera_preview_geotag_tail_length);
        this.bounceRunnable = new ActivityStateRunnable(this);
        this.animating = false;
        // Starts with the label hidden (offset 0) and the tail pushed below the layout.
        this.setTailOffset(0.0F);
        this.tail.setTranslationY(this.getHiddenOffsetY());
    }

    /**
     * Does nothing unless android.support.v4.d.a_2.g() returns true. Otherwise it cancels any fade
     * and movement and resets alpha, offset and state. It then bounces the tail up from below: 300
     * ms to 15 dp above rest, 180 ms down to 5 dp below, and 120 ms back to 0.
     */
    public final void startEntrance() {
        if (android.support.v4.d.a_2.g()) {
            if (rightAnimation != null) {
                rightAnimation.cancel();
                rightAnimation = null;
            }
            this.setAlpha(1.0f);
            this.tail.hideTail();
            this.state = TailState.HIDDEN;
            this.cancelAnimation();
            this.setTailOffset(0.0f);
            this.setVisibility(View.VISIBLE);
            final float bounceTop = -15.0F * this.density;
            final float bounceBottom = 5.0F * this.density;
            final List<AnimationKeyframe<Float>> list = new ArrayList<>();
            list.add(new AnimationKeyframe<>(this.getHiddenOffsetY(), bounceTop, 0.5F));
            list.add(new AnimationKeyframe<>(bounceTop, bounceBottom, 0.8F));
            list.add(new AnimationKeyframe<>(bounceBottom, 0.0F, 1.0F));
            final AnimationDriver<Float> entranceAnimation = new AnimationDriver<>(list, new BouncingAnimationCallback(this));
            // Set before the driver starts, so showText or showLocationUnavailable arriving during
            // the bounce take the animating branch.
            this.animating = true;
            this.runAnimation(entranceAnimation, 600L);
        }
    }

    public final void startExit() {
        // Fades from 1 to 0 over 200 ms; HideLocationRunnable goes to the fade listener along with
        // the target alpha.
        this.animateAlpha(1.0f, 0.0f, new HideLocationRunnable(this));
    }

    /**
     * The runnable may be null, as updateTailVisibility passes.
     */
    private void animateAlpha(final float fromAlpha, final float toAlpha, final Runnable runnable) {
        if (rightAnimation != null) {
            rightAnimation.cancel();
            rightAnimation = null;
        }
        final List<AnimationKeyframe<Float>> list = new ArrayList<>();
        list.add(new AnimationKeyframe<>(fromAlpha, toAlpha, 1.0f));
        (this.rightAnimation = new AnimationDriver<>(list, new AlphaTransitionListener(this, toAlpha, runnable))).start(200L);
    }

    /**
     * Cancels only the movement driver; a fade in progress carries on.
     */
    private void cancelAnimation() {
        if (leftAnimation != null) {
            leftAnimation.cancel();
            leftAnimation = null;
        }
    }

    final void runAnimation(final AnimationDriver<Float> leftAnimation, final long duration) {
        // Cancelling first means the old driver is not left running beside the new one.
        this.cancelAnimation();
        (this.leftAnimation = leftAnimation).start(duration);
    }

    final float getHiddenOffsetY() {
        // Large enough that translating the tail by it moves the tail past the layout's bottom
        // edge.
        return this.getHeight() + this.tail.getHeight();
    }

    final float getTotalWidth() {
        // When the check is false, the widths come from measure(0, 0) rather than from the last
        // layout pass.
        if (android.support.v4.d.a_2.g()) {
            return this.getWidth() + this.tail.getWidth();
        }
        this.measure(0, 0);
        return this.getMeasuredWidth() + this.tail.getMeasuredWidth();
    }

    /**
     * These static setters let other classes in the package reach the drivers, the flag and the
     * private setTailOffset.
     */
    static void setAnimationCallback(GeotagAnimationLayout layout, AnimationDriver<Float> animation) {
        layout.rightAnimation = animation;
    }

    static void setTailAnimator(GeotagAnimationLayout layout, AnimationDriver<Float> animation) {
        layout.leftAnimation = animation;
    }

    static void setAnimating(GeotagAnimationLayout layout, boolean animating) {
        layout.animating = animating;
    }

    static void resetState(GeotagAnimationLayout layout) {
        layout.cancelAnimation();
    }

    static void setTailOffset(GeotagAnimationLayout layout, float offset) {
        layout.setTailOffset(offset);
    }

    private void setTailOffset(final float offset) {
        // The offset also sets the label width: with a 40 px tail length and an offset of 120, the
        // tail's translationX is 80 and the label is 120 px wide.
        final float translationX = this.tailStartOffset + offset;
        this.tail.setTranslationX(translationX);
        if (offset > 0.0f) {
            final ViewGroup.LayoutParams layoutParams = this.label.getLayoutParams();
            // The cast truncates to whole pixels.
            layoutParams.width = (int)offset;
            label.setLayoutParams(layoutParams);
            label.setVisibility(0);
            return;
        }
        // Zero or negative offsets remove the label from layout.
        this.label.setVisibility(View.GONE);
    }

    public final void showLocationUnavailable() {
        // Acts only while the check passes and startEntrance has set animating.
        if (true == android.support.v4.d.a_2.g() && true == this.animating) {
            this.label.setText(R.string.location_unavailable);
            this.state = TailState.UNAVAILABLE;
            this.updateTailVisibility();
        }
    }

    public final void showText(final String text) {
        this.label.setText(text);
        this.state = TailState.TEXT;
        // When the check fails, the tail is made INVISIBLE, so only the label shows.
        if (!android.support.v4.d.a_2.g()) {
            this.tail.setVisibility(View.INVISIBLE);
        }
        this.updateTailVisibility();
    }

    /**
     * While animating, bouncing stops only once no movement driver is set; a running movement is
     * left alone. When idle and not visible, the layout becomes visible with the label at full
     * width and fades in over 200 ms. An idle, visible layout is left unchanged.
     */
    private void updateTailVisibility() {
        if (true == this.animating) {
            if (this.leftAnimation == null) {
                this.tail.stopBouncing(this.bounceRunnable);
                return;
            }
        }
        else if (this.getVisibility() != View.VISIBLE) {
            this.setAlpha(0.0f);
            this.setTailOffset(this.getTotalWidth());
            this.setVisibility(View.VISIBLE);
            this.animateAlpha(0.0f, 1.0f, null);
        }
    }
}
