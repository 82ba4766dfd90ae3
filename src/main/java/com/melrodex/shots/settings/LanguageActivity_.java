/*
 * Sets up the app-language screen. onCreate creates two ActivityHelper instances and caches the
 * automatic-language text, the more-options text and the language_options string array. It also
 * picks up the action-bar text size, the services, the shared singletons and the locale manager,
 * all before the superclass onCreate. It then sets the a_app_languages layout. Setting content
 * fires onViewChanged, which binds the action-bar views and the languages list, then runs
 * initActionBar, initViews and afterViewsInjected.
 */
package com.melrodex.shots.settings;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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

public final class LanguageActivity_ extends LanguageActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Fired from each setContentView override; it calls this activity's onViewChanged once
     * registration has happened in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration below is stored there; the
        // previous notifier is restored after the superclass onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        activityHelper = new ActivityHelper(this);
        // A second, separate helper instance on this same activity, assigned before registration
        // like the first.
        secondaryActivityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources_ = this.getResources();
        // The language texts and the options array are loaded before the superclass onCreate, so
        // the list set-up can use them once views are bound.
        autoLanguageText = resources_.getString(com.shots.android.R.string.language_auto);
        moreOptionsText = resources_.getString(com.shots.android.R.string.more_options_lanuage);
        // Read as an array from resources; its order is the order in which the resource defines
        // the options.
        languageOptions = resources_.getStringArray(com.shots.android.R.array.language_options);
        actionBarTextSize = getResources().getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
        resources_.getColor(android.R.color.white);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        appConfig = com.melrodex.shots.AppConfig.getInstance_((Context) this);
        userPreferences = com.melrodex.shots.data.UserPreferences.getInstance_(this);
        shotsSession = com.melrodex.shots.ShotsSession.getInstance_(this);
        gcmRegistrar = com.melrodex.shots.gcm.GcmRegistrar.getInstance_(this);
        cacheManager = com.melrodex.shots.data.CacheManager.getInstance_(this);
        settingsRepository = com.melrodex.shots.data.SettingsRepository.getInstance_(this);
        notificationSettings = com.melrodex.shots.data.NotificationSettings.getInstance_(this);
        com.melrodex.shots.common.utils.TypefaceHolder.getInstance_(this);
        // Assigned before the layout loads, like every field that onViewChanged and its follow-up
        // calls may use.
        localeManager = LocalizationManager_.getInstance_(this);
        // Requested before any content exists in the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Restores the caller's notifier once the superclass has finished.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loads the layout, which through the override binds the list and runs set-up.
        setContentView(com.shots.android.R.layout.a_app_languages);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content is attached, so findViewById sees the new layout.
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
    
    public static LanguageIntentBuilder intent(Context context) {
        // Each call returns a new builder tied to the given context.
        return new LanguageIntentBuilder(context);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not route the back key to onBackPressed
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The default handling runs in every case.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.backArrow = ((ImageView) hasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
        hasViews.findViewById(com.shots.android.R.id.ab_right_icon);
        hasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
        this.titleView = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_title));
        this.rightButton = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_right_button));
        hasViews.findViewById(com.shots.android.R.id.ab_radar_button);
        this.actionBarContainer = ((RelativeLayout) hasViews.findViewById(com.shots.android.R.id.ab_container));
        this.languagesList = ((ListView) hasViews.findViewById(com.shots.android.R.id.languages));
        // Runs only after the list and action-bar fields are bound, in the order action bar,
        // views, then the after-injection step.
        initActionBar();
        initViews();
        afterViewsInjected();
    }
    
}
