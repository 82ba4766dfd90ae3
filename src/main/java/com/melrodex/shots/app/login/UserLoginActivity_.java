/*
 * Concrete login activity that wires LoginActivityBase to its layout and dependencies. onCreate
 * swaps in its own view notifier, and init_ resolves services, restores the typed username,
 * password and visibility flag, and registers the two login broadcast receivers. The layout is
 * then set, and setContentView notifies onViewChanged, which binds the views, attaches click and
 * focus listeners and runs the base class's view setup. Receivers are unregistered in onDestroy,
 * and the text state is saved alongside the base class's validation statuses.
 */
package com.melrodex.shots.app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.SignupPrefsSingleton;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.ui.components.SingleLineEditText;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserLoginActivity_ extends LoginActivityBase implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so the listener
        // registered next lands in this activity's own notifier.
        final OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        preferences = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate so dependencies such as fonts and signupPrefs exist before
        // base-class code or view binding uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Set after the notifier is restored; annotationHelper still holds this listener, so the
        // overridden setContentView triggers onViewChanged.
        setContentView(R.layout.a_user_login);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the layout is set, so lookups in
        // onViewChanged find the new views.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for building an intent that starts this activity.
     */
    public static UserLoginIntentBuilder intentFor(final Context context) {
        return new UserLoginIntentBuilder(context);
    }

    /**
     * Field initializers run at construction, so the filters and receivers exist before init_
     * registers them.
     */
    private final IntentFilter loginFilter = new IntentFilter();

    private final BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

    private final IntentFilter loginFailedFilter = new IntentFilter();

    private final BroadcastReceiver loginFailedReceiver = new LoginIntentReceiver(this);

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back-key branch applies only below API level 5; on later platforms the key goes
        // straight to the superclass.
        if (((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast to the caller's expected type; a mismatch surfaces as a ClassCastException
    // where the result is assigned.
    return (T) findViewById(id);
  }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        // Lookups return null for ids absent from the layout; the click listeners below are
        // attached only to views that were found.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.ab_title));
        secondaryTitleView = ((TextView) hasViews.internalFindViewById(R.id.ab_right_button));
        tintView = ((View) hasViews.internalFindViewById(R.id.ab_container));
        actionIcon = ((ImageView) hasViews.internalFindViewById(R.id.ab_right_icon));
        hasViews.internalFindViewById(R.id.ab_shadow_container);
        backButton = ((ImageView) hasViews.internalFindViewById(R.id.ab_back_arrow_navigation));
        passwordIcon = ((ImageView) hasViews.internalFindViewById(R.id.password_icon));
        twitterButton = ((TextView) hasViews.internalFindViewById(R.id.login_twitter));
        usernameIcon = ((ImageView) hasViews.internalFindViewById(R.id.username_icon));
        forgotPasswordText = ((TextView) hasViews.internalFindViewById(R.id.login_fogot_pwd_text));
        passwordField = ((SingleLineEditText) hasViews.internalFindViewById(R.id.login_user_password));
        usernameField = ((SingleLineEditText) hasViews.internalFindViewById(R.id.login_user_name));
        doneButton = ((Button) hasViews.internalFindViewById(R.id.done));
        showPasswordIcon = ((ImageView) hasViews.internalFindViewById(R.id.show_password));
        if (forgotPasswordText != null) {
            forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));
        }
        if (doneButton != null) {
            doneButton.setOnClickListener(new DoneClickListener(this));
        }
        if (showPasswordIcon != null) {
            showPasswordIcon.setOnClickListener(new PasswordVisibilityClickListener(this));
        }
        if (twitterButton != null) {
            twitterButton.setOnClickListener(new TwitterLoginClickListener(this));
        }
        // initViews and setupViews run after binding because both dereference the bound views.
        initViews();
        setupViews();
        // Focus listeners are attached after setupViews has filled and colored the fields.
        usernameField.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
    }

    private void init_(final Bundle savedInstanceState) {
        actionBarTextSize = getResources().getDimensionPixelSize(R.dimen.actionbar_text_size);
        connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        userManager = SingletonCurrentUserRepository.getInstance(this);
        lifecycleTracker = DeviceInfo.getInstance((Context) this);
        timelineRefresher = AppDataStore.getInstance(this);
        dataStore = BuddyRepositoryImpl.getInstance(this);
        sessionStore = NotificationRepositoryProvider.getInstance(this);
        badgeManager = DataHelper.getInstance(this);
        languageHelper = SharedLangUtils.getInstance(this);
        gcmRegistration = SingletonGcmRegistrar.getInstance(this);
        sessionStarter = HockeyAppHelperImpl.create(this);
        fonts = FontFactory.getInstance(this);
        signupPrefs = SignupPrefsSingleton.getInstance(this);
        // Restores what onSaveInstanceState stored, before the views bind, so setupViews fills the
        // fields with it.
        if (savedInstanceState != null) {
            password = savedInstanceState.getString("password");
            passwordVisible = savedInstanceState.getBoolean("ablePasswordToShow");
            username = savedInstanceState.getString("username");
        }
        // Must precede setContentView, which happens at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loginFilter.addAction("com.melrodex.shots.model.User.LOGIN");
        // Both receivers listen for local broadcasts of the login and login-failed actions, and
        // they stay registered until onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
        loginFailedFilter.addAction("com.melrodex.shots.model.User.LOGIN_FAILED");
        LocalBroadcastManager.getInstance(this).registerReceiver(loginFailedReceiver, loginFailedFilter);
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        // The superclass saves the validation statuses first; these three values are read back in
        // init_.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("password", password);
        savedInstanceState.putBoolean("ablePasswordToShow", passwordVisible);
        savedInstanceState.putString("username", username);
    }

    @Override
    public final void onDestroy() {
        // Unregistered before super.onDestroy, pairing the registrations made in init_.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginFailedReceiver);
        super.onDestroy();
    }

}
