/*
 * Subclass of ClickAreaLayout that plugs into the AndroidAnnotations view-notification API. A
 * per-instance notifier is created, and the first onFinishInflate call fires it exactly once with
 * this view. internalFindViewById gives that API plain findViewById lookups.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;

public final class ClickAreaLayout_ extends ClickAreaLayout
    implements org.androidannotations.api.view.HasViews
{

    /**
     * Set by the first onFinishInflate so later calls skip the notification.
     */
    private boolean initialized;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public ClickAreaLayout_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialized = false;
        // Installs this view's notifier and then puts the previous one back, so the shared static
        // notifier is left as it was once the constructor returns.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate()
    {
        if (!initialized)
        {
            initialized = true;
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
