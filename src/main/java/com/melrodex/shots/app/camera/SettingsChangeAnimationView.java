/*
 * Builds a settings hint view by inflating l_setting_change_animation into itself, then binds its
 * text and image children into the hintText and icon fields it inherits.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.widget.ImageView;

import com.melrodex.shots.ui.components.AnimatedTextView;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsChangeAnimationView extends CameraHintView implements HasViews, OnViewChangedListener {

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    
    public SettingsChangeAnimationView(Context context) {
        super(context);
        // Registers this view with its own notifier by making that notifier current, registering,
        // and then restoring whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public final void onFinishInflate() {
        // inflate the layout only once
        if (!alreadyInflated) {
            // Setting the flag first means a second onFinishInflate call, such as the explicit one
            // from SettingsOverlayContainer, does not inflate the layout twice.
            alreadyInflated = true;
            inflate(getContext(), R.layout.l_setting_change_animation, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    @Override
    public final void onViewChanged(HasViews hasViews) {
        hintText = (AnimatedTextView) hasViews.internalFindViewById(R.id.new_settings_description_text);
        icon = (ImageView) hasViews.internalFindViewById(R.id.new_settings_image);
    }
}
