/*
 * Adds view binding and thread hand-offs to TimelineUpdateAnimationContainer. Each constructor
 * creates this view's own notifier and main-thread handler and registers the view as a listener.
 * The first onFinishInflate inflates l_timeline_update_animation_container into this view and
 * fires the notifier, so onViewChanged binds three child views and calls initViews.
 * postBlurredImage hands its bitmap to the main thread, while showAnimatedImage runs the
 * superclass work on BackgroundExecutor.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimelineUpdateAnimationContainer_ extends TimelineUpdateAnimationContainer implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated into this view only once, even if onFinishInflate runs again.
     */
    private boolean alreadyInflated;
    private final OnViewChangedNotifier onViewChangedNotifier;
    private Handler handler;

    // Let the posted tasks reach the superclass implementations.
    static void callSuperPostBlurredImage(TimelineUpdateAnimationContainer_ container, Bitmap bitmap) {
        container.superPostBlurredImage(bitmap);
    }

    static void callSuperShowAnimatedImage(TimelineUpdateAnimationContainer_ container, Bitmap bitmap) {
        container.superShowAnimatedImage(bitmap);
    }

    /**
     * The three constructors set the fields in the same order and end with init, which needs the
     * notifier to exist already.
     */
    public TimelineUpdateAnimationContainer_(Context context) {
        super(context);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.handler = new Handler(Looper.getMainLooper());
        init();
    }

    public TimelineUpdateAnimationContainer_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.handler = new Handler(Looper.getMainLooper());
        init();
    }

    public TimelineUpdateAnimationContainer_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.alreadyInflated = false;
        this.onViewChangedNotifier = new OnViewChangedNotifier();
        this.handler = new Handler(Looper.getMainLooper());
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // Inflates the child layout with this view as parent, then fires the notifier so
            // onViewChanged can find the children.
            inflate(getContext(), R.layout.l_timeline_update_animation_container, this);
            this.onViewChangedNotifier.notifyViewChanged(this);
        }
        // Runs on every call, after the children have been added on the first one.
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier current only for the registration and then restores the
        // previous one, leaving onViewChanged registered with this view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.animationIcon = (UpdateAnimationImageView) hasViews.findViewById(R.id.animation_icon);
        this.coloredBackground = hasViews.findViewById(R.id.colored_background);
        this.blurredImage = (ImageView) hasViews.findViewById(R.id.blurred_image);
        // Runs after all three fields are set, so initViews can use them.
        initViews();
    }

    @Override
    public final void postBlurredImage(Bitmap bitmap) {
        // Returns at once; the superclass postBlurredImage runs later on the UI thread via
        // callSuperPostBlurredImage.
        this.handler.post(new PostBlurredImageTask(this, bitmap));
    }

    @Override
    public final void showAnimatedImage(Bitmap bitmap) {
        // Queued on BackgroundExecutor, so the superclass showAnimatedImage runs off the calling
        // thread.
        BackgroundExecutor.execute(new ShowAnimatedImageTask(this, "", 0, "", bitmap));
    }

    /**
     * Calls the superclass directly. Going through this class's override would post the work again
     * endlessly.
     */
    private void superPostBlurredImage(Bitmap bitmap) {
        super.postBlurredImage(bitmap);
    }

    private void superShowAnimatedImage(Bitmap bitmap) {
        super.showAnimatedImage(bitmap);
    }
}
