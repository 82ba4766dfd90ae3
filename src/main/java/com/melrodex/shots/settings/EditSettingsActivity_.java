/*
 * Sets up the profile-editing screen. onCreate caches the texts used for the save, cancel and
 * unsaved-changes prompts, looks up the input-method and telephony services and the shared
 * singletons, requests a window without a title, runs the superclass onCreate, and sets the
 * a_edit_profile layout. Setting content fires onViewChanged. That binds the name, username,
 * email, bio and website fields, the gender spinner, the phone and color views and two links, and
 * gives each link found a click listener. It then runs initViews, initActionBar and
 * afterViewsInjected. onActivityResult hands the result of request code 1 to onRequestResult.
 */
package com.melrodex.shots.settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditSettingsActivity_ extends EditSettingsActivity implements HasViews, OnViewChangedListener {

    /**
     * Fired from the setContentView overrides; it reaches the listeners registered while it was
     * current during onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so registerOnViewChangedListener below stores this activity
        // in it. The previous notifier is kept for restoring after the superclass onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        activityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources_ = this.getResources();
        // Texts for save, cancel and the unsaved-changes prompt are cached before the superclass
        // onCreate, so they exist before any view code can use them.
        cancelText = resources_.getString(com.shots.android.R.string.cancel);
        unsavedChangesTitle = resources_.getString(com.shots.android.R.string.unsaved_changes);
        resources_.getString(com.shots.android.R.string.turn_off);
        unsavedChangesMessage = resources_.getString(com.shots.android.R.string.you_have_unsaved_changes);
        resources_.getString(com.shots.android.R.string.you_are_about_to_turn_off_your_account_to_be_private);
        resources_.getString(com.shots.android.R.string.make_private);
        saveText = resources_.getString(com.shots.android.R.string.save);
        resources_.getString(com.shots.android.R.string.you_are_about_to_turn_on_your_account_to_be_private);
        actionBarTextSize = getResources().getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // Kept in a field alongside the input-method manager. Both are fetched once here rather
        // than on every use.
        telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        settingsRepository = com.melrodex.shots.data.SettingsRepository.getInstance_(this);
        gcmRegistrar = com.melrodex.shots.gcm.GcmRegistrar.getInstance_(this);
        appConfig = com.melrodex.shots.AppConfig.getInstance_((Context) this);
        userPreferences = com.melrodex.shots.data.UserPreferences.getInstance_(this);
        cacheManager = com.melrodex.shots.data.CacheManager.getInstance_(this);
        notificationSettings = com.melrodex.shots.data.NotificationSettings.getInstance_(this);
        shotsSession = com.melrodex.shots.ShotsSession.getInstance_(this);
        // Must be set before the layout loads, since view set-up runs from onViewChanged straight
        // after setContentView.
        typefaceHolder = com.melrodex.shots.common.utils.TypefaceHolder.getInstance_(this);
        // Requested before any content is added, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current on entry, once this activity is registered in
        // its own.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loading the layout fires onViewChanged, after every field above is assigned.
        setContentView(com.shots.android.R.layout.a_edit_profile);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content is attached, so the lookups find the new views.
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

    public static EditSettingsIntentBuilder intent(Context context) {
        // Returns a new builder tied to the given context on every call.
        return new EditSettingsIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not route the back key to onBackPressed
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // The superclass key handling always runs, including after the old-platform back call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleView = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_title));
        hasViews.findViewById(com.shots.android.R.id.ab_right_icon);
        this.actionBarContainer = ((RelativeLayout) hasViews.findViewById(com.shots.android.R.id.ab_container));
        this.backArrow = ((ImageView) hasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
        hasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
        hasViews.findViewById(com.shots.android.R.id.ab_radar_button);
        this.rightButton = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_right_button));
        this.privateInformation = ((TextView) hasViews.findViewById(com.shots.android.R.id.private_information));
        this.userBio = ((EditText) hasViews.findViewById(com.shots.android.R.id.user_bio));
        this.changePasswordLink = ((TextView) hasViews.findViewById(com.shots.android.R.id.change_password));
        this.phoneText = ((TextView) hasViews.findViewById(com.shots.android.R.id.phone));
        this.userWebsiteLayout = ((FrameLayout) hasViews.findViewById(com.shots.android.R.id.user_website_layout));
        this.userWebsite = ((EditText) hasViews.findViewById(com.shots.android.R.id.user_website));
        this.selectColorLink = ((TextView) hasViews.findViewById(com.shots.android.R.id.select_color));
        this.lastName = ((EditText) hasViews.findViewById(com.shots.android.R.id.last_name));
        this.username = ((EditText) hasViews.findViewById(com.shots.android.R.id.username));
        this.email = ((EditText) hasViews.findViewById(com.shots.android.R.id.email));
        this.genderSpinner = ((Spinner) hasViews.findViewById(com.shots.android.R.id.genderSpinner));
        this.colorView = hasViews.findViewById(com.shots.android.R.id.color_view);
        this.firstName = ((EditText) hasViews.findViewById(com.shots.android.R.id.first_name));
        // Each link gets a listener only when found; a missing id leaves its field null and no
        // listener attached.
        if (changePasswordLink!= null) {
            changePasswordLink.setOnClickListener(new ChangePasswordClickListener(this));
        }
        if (selectColorLink!= null) {
            // Built with this activity, like the change-password listener above.
            selectColorLink.setOnClickListener(new SelectColorClickListener(this));
        }
        // Unlike the other screens, views are initialized before the action bar here. Swapping
        // these two calls changes which set-up step sees the other's state.
        initViews();
        initActionBar();
        afterViewsInjected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass sees every result first. Only request code 1 is handled further here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Forwards just the result code and drops the returned data. For example,
                // requestCode 1 with resultCode -1 (Activity.RESULT_OK) calls onRequestResult(-1),
                // while requestCode 2 reaches only the superclass.
                onRequestResult(resultCode);
                break;
            default:
                break;
        }
    }

}
