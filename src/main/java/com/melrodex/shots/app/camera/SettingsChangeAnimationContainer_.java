/*
 * SettingsOverlayContainer that builds its children from l_setting_change_animation_container and
 * then fills the inherited container field. Each constructor registers this view as a listener on
 * its own notifier; on the first onFinishInflate the layout is inflated into this view and the
 * notifier calls onViewChanged, which looks up inner_container. So container stays null until
 * inflation finishes.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsChangeAnimationContainer_
        extends SettingsOverlayContainer
        implements HasViews, OnViewChangedListener {

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean inflated = false;

    public SettingsChangeAnimationContainer_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SettingsChangeAnimationContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsChangeAnimationContainer_(Context context) {
        super(context);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // Inflating must come before notifyViewChanged, or the inner_container lookup finds no
            // view and container is set to null.
            inflate(getContext(), R.layout.l_setting_change_animation_container, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // With this notifier made current, the registration below goes to it; the previous
        // notifier is then put back for whoever had set it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.container = (RelativeLayout) hasViews.internalFindViewById(R.id.inner_container);
    }
}
