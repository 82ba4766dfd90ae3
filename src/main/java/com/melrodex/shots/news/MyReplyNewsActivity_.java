/*
 * Sets up the reply-news screen in a fixed order. onCreate fills the helper, system services,
 * shared singletons and the action-bar text size, asks for a window without a title, runs the
 * superclass onCreate, and only then sets the a_my_reply_news layout. Every setContentView
 * overload fires this activity's own notifier, which calls onViewChanged. onViewChanged binds the
 * action-bar views, the list and the swipe-refresh layout, then runs initActionBar, initViews and
 * afterViewsInjected. The static intent method gives callers a builder for starting the screen.
 */
package com.melrodex.shots.news;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.nomaterial.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyReplyNewsActivity_ extends MyReplyNewsActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Belongs to this instance alone. Each listener registered while it is the current static
     * notifier is called every time content is set.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration two lines down lands
        // in it. The notifier that was current on entry is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        activityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Read once as whole pixels before the superclass onCreate, so the value is ready by the
        // time initActionBar runs from onViewChanged.
        actionBarTextSize = getResources().getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        settingsRepository = com.melrodex.shots.data.SettingsRepository.getInstance_(this);
        shotsSession = com.melrodex.shots.ShotsSession.getInstance_(this);
        gcmRegistrar = com.melrodex.shots.gcm.GcmRegistrar.getInstance_(this);
        userPreferences = com.melrodex.shots.data.UserPreferences.getInstance_(this);
        appConfig = com.melrodex.shots.AppConfig.getInstance_((Context) this);
        notificationSettings = com.melrodex.shots.data.NotificationSettings.getInstance_(this);
        cacheManager = com.melrodex.shots.data.CacheManager.getInstance_(this);
        com.melrodex.shots.common.utils.TypefaceHolder.getInstance_(this);
        typefaceHolder = com.melrodex.shots.data.TypefaceManager.getInstance_(this);
        navigationHelper = NavigationHelper.getInstance_(this);
        // The window accepts feature requests only before content is added, so this must precede
        // both the superclass onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current on entry, so later registrations elsewhere do
        // not land in this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below and so triggers onViewChanged; every field assigned
        // above is already set when the views are bound.
        setContentView(com.shots.android.R.layout.a_my_reply_news);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs onViewChanged after the layout is in place. All three overloads do this, so any way
        // of setting content rebinds the view fields.
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }
    
    /**
     * Each call returns a new builder tied to the given context.
     */
    public static MyReplyNewsIntentBuilder intent(Context context) {
        return new MyReplyNewsIntentBuilder(context);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not route the back key to onBackPressed
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The superclass handler runs in every case, so on old platforms a back press reaches both
        // onBackPressed and the default key handling.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        hasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
        hasViews.findViewById(com.shots.android.R.id.ab_radar_button);
        this.backArrow = ((ImageView) hasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
        this.titleView = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_title));
        hasViews.findViewById(com.shots.android.R.id.ab_right_icon);
        this.rightButton = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_right_button));
        this.actionBarContainer = ((RelativeLayout) hasViews.findViewById(com.shots.android.R.id.ab_container));
        this.listView = ((ListView) hasViews.findViewById(com.shots.android.R.id.list));
        this.refreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(com.shots.android.R.id.ptr_layout));
        // Runs only after every view field above is assigned, and always in this order: action
        // bar, views, then the after-injection step.
        initActionBar();
        initViews();
        afterViewsInjected();
    }
    
}
