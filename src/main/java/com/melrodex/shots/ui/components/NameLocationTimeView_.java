/*
 * AndroidAnnotations subclass of LinkedTextView that inflates v_name_location_time into itself and
 * binds its title and subtitle views. Each constructor calls initAnnotations, which registers this
 * view as a listener and sets timeAgoFormatter. The first onFinishInflate inflates the layout and
 * then fires the notifier. That call reaches onViewChanged, which looks up the child views and
 * attaches the touch listener.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melrodex.shots.common.utils.DateFormatterSingleton;
import com.shots.android.R;

public final class NameLocationTimeView_ extends LinkedTextView
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the binding fires only once per
     * instance.
     */
    private boolean initialized;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    public NameLocationTimeView_(Context context)
    {
        super(context);
        initialized = false;
        initAnnotations();
    }

    public NameLocationTimeView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialized = false;
        initAnnotations();
    }

    public NameLocationTimeView_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialized = false;
        initAnnotations();
    }

    public NameLocationTimeView_(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        initialized = false;
        initAnnotations();
    }

    @Override
    public final void onFinishInflate()
    {
        if (!initialized)
        {
            initialized = true;
            // Inflation must come before the notification, or onViewChanged would not find the
            // child ids.
            inflate(getContext(), R.layout.v_name_location_time, this);
            viewHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this view's notifier so that registerOnViewChangedListener attaches this view to
     * viewHelper. The previous notifier is then restored. timeAgoFormatter gets the shared
     * DateFormatterSingleton for this context.
     */
    private void initAnnotations()
    {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        timeAgoFormatter = DateFormatterSingleton.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasviews)
    {
        // Both ids come from v_name_location_time; the casts expect TextViews there.
        titleView = (TextView)hasviews.internalFindViewById(R.id.user_name_time);
        subtitleView = (TextView)hasviews.internalFindViewById(R.id.user_location_time);
        // Touches on the title go to a LinkTouchListener bound to this view.
        titleView.setOnTouchListener(new LinkTouchListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
