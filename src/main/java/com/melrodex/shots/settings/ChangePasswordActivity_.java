/*
 * Sets up the change-password screen. onCreate first caches three texts from resources
 * (new-password mismatch, password hint and current-password mismatch) along with services and
 * singletons, all before the superclass onCreate runs. It then sets the a_change_password layout.
 * Setting content fires onViewChanged, which binds the action bar, the three password fields and
 * the forgot-password link, and attaches the link's click listener. After initActionBar and
 * initViews, it applies the shared typeface to all three fields and the link and colors the link.
 * No afterViewsInjected call is made here; the styling steps take its place.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.common.utils.Color;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_ extends ChangePasswordActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Fired by each setContentView override. It reaches only the listeners registered while it was
     * current during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this activity's notifier in so the listener registration below is stored in it,
        // and keeps the previous notifier to restore later.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        activityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources_ = this.getResources();
        // The message strings are read into fields before the superclass onCreate, so the password
        // checks can use them as soon as the screen exists.
        newPasswordsMismatchText = resources_.getString(com.shots.android.R.string.new_passwords_do_not_match);
        passwordsHintText = resources_.getString(com.shots.android.R.string.passwords_hint);
        currentPasswordMismatchText = resources_.getString(com.shots.android.R.string.current_password_does_not_match);
        actionBarTextSize = getResources().getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        userPreferences = com.melrodex.shots.data.UserPreferences.getInstance_(this);
        gcmRegistrar = com.melrodex.shots.gcm.GcmRegistrar.getInstance_(this);
        cacheManager = com.melrodex.shots.data.CacheManager.getInstance_(this);
        shotsSession = com.melrodex.shots.ShotsSession.getInstance_(this);
        appConfig = com.melrodex.shots.AppConfig.getInstance_((Context) this);
        settingsRepository = com.melrodex.shots.data.SettingsRepository.getInstance_(this);
        notificationSettings = com.melrodex.shots.data.NotificationSettings.getInstance_(this);
        // Its typeface is applied to the input fields and the link at the end of onViewChanged, so
        // it must be set before the layout is loaded.
        typefaceHolder = com.melrodex.shots.common.utils.TypefaceHolder.getInstance_(this);
        // Must be requested before any content is added, which is why it precedes both the
        // superclass onCreate and the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current on entry, once this activity's registration is
        // done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override, this binds the views and applies the typeface; every field used
        // there is assigned above.
        setContentView(com.shots.android.R.layout.a_change_password);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the content is attached, so the lookups in onViewChanged find the new views.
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
    
    public static ChangePasswordIntentBuilder intent(Context context) {
        // Returns a new builder for the given context on every call.
        return new ChangePasswordIntentBuilder(context);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not route the back key to onBackPressed
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The default key handling runs regardless of the old-platform branch.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_title));
        hasViews.findViewById(com.shots.android.R.id.ab_radar_button);
        hasViews.findViewById(com.shots.android.R.id.ab_right_icon);
        this.rightButton = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_right_button));
        this.actionBarContainer = ((RelativeLayout) hasViews.findViewById(com.shots.android.R.id.ab_container));
        hasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
        this.backArrow = ((ImageView) hasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
        this.forgotPassword = ((TextView) hasViews.findViewById(com.shots.android.R.id.forgot_password));
        this.newPassword = ((EditText) hasViews.findViewById(com.shots.android.R.id.new_password));
        this.newPasswordAgain = ((EditText) hasViews.findViewById(com.shots.android.R.id.new_password_again));
        this.currentPassword = ((EditText) hasViews.findViewById(com.shots.android.R.id.current_password));
        // The click listener is attached only if the link is found.
        if (forgotPassword!= null) {
            forgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
        }
        initActionBar();
        initViews();
        // Unlike the guarded listener above, these calls use the views directly, so the layout
        // must contain all four ids: current_password, new_password, new_password_again and
        // forgot_password.
        currentPassword.setTypeface(typefaceHolder.typeface);
        newPassword.setTypeface(typefaceHolder.typeface);
        newPasswordAgain.setTypeface(typefaceHolder.typeface);
        forgotPassword.setTypeface(typefaceHolder.typeface);
        // Gives the link its color from Color.ofUser(). This runs after initViews, so the color
        // set here is the one that stays on the link.
        forgotPassword.setTextColor(Color.ofUser().getColorFromResources());
    }
    
}
