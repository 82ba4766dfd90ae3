/*
 * BrightnessDimView subclass tied into the AndroidAnnotations view notifier. It inflates no layout
 * and registers no listener, so the notification sent on the first onFinishInflate reaches no
 * listener of its own.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FrontFlashView_
        extends BrightnessDimView
        implements HasViews {

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean inflated = false;

    public FrontFlashView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveBrightness();
    }

    public FrontFlashView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        saveBrightness();
    }

    public FrontFlashView_(Context context) {
        super(context);
        saveBrightness();
    }

    @Override
    public final void onFinishInflate() {
        // The inflated flag limits the notification to one time even if onFinishInflate runs
        // again.
        if (!this.inflated) {
            this.inflated = true;
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Each constructor calls this; it makes this view's notifier current and at once restores the
     * previous one, registering nothing in between.
     */
    private void saveBrightness() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}
