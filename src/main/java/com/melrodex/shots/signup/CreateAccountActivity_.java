/*
 * Sign-up form activity that, before the superclass runs, fills injected fields and reads launch
 * values from the intent extras and saved state. It then registers seven local broadcast
 * receivers, one per sign-up or user-service action. Setting the content view fires onViewChanged,
 * which binds every form view, attaches click listeners and runs the form's setup methods.
 * onSaveInstanceState writes the four values that onCreate reads back. onDestroy unregisters the
 * same receivers onCreate registered. The badge and bottom-menu overrides post their superclass
 * versions to the main looper.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.SignupPrefsSingleton;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Each field holding a view is null until onViewChanged runs, so anything touching views must wait
 * for setContentView.
 */
public final class CreateAccountActivity_ extends SignupForm implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Each filter is paired with the receiver declared after it. Each filter gets exactly one
     * action in onCreate, so each receiver hears only that action.
     */
    private final IntentFilter validateUsernameFilter = new IntentFilter();
    private final BroadcastReceiver validateUsernameReceiver = new CreateAccountIntentReceiver(this);
    private final IntentFilter validatePhoneFilter = new IntentFilter();
    private final BroadcastReceiver validatePhoneReceiver = new CreateAccountBroadcastReceiver(this);
    private final IntentFilter createSucceededFilter = new IntentFilter();
    private final BroadcastReceiver createSucceededReceiver = new CreateAccountNetworkReceiver(this);
    private final IntentFilter createFailedFilter = new IntentFilter();
    private final BroadcastReceiver createFailedReceiver = new CreateAccountErrorReceiver(this);
    private final IntentFilter emailFailedFilter = new IntentFilter();
    private final BroadcastReceiver emailFailedReceiver = new CreateAccountResultReceiver(this);
    private final IntentFilter validateEmailFilter = new IntentFilter();
    private final BroadcastReceiver validateEmailReceiver = new CreateAccountSignupReceiver(this);
    private final IntentFilter usernameEmailFilter = new IntentFilter();
    private final BroadcastReceiver usernameEmailReceiver = new CreateAccountIntentHandler(this);
    /**
     * Bound to the main looper; the bottom-menu and badge overrides post through it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static routes to the superclass implementations. The public overrides only post work, so
     * calling them would post again.
     */
    static void callSuperHideBottomMenu(CreateAccountActivity_ activity) {
        activity.superHideBottomMenu();
    }

    static void callSuperShowBottomMenu(CreateAccountActivity_ activity) {
        activity.superShowBottomMenu();
    }

    static void callSuperUpdateBadges(CreateAccountActivity_ activity) {
        activity.superUpdateBadges();
    }

    static void callSuperRefreshBottomMenu(CreateAccountActivity_ activity) {
        activity.superRefreshBottomMenu();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the listener registration below lands in it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Injected fields are filled before super.onCreate so the superclass sees them during its
        // own onCreate.
        this.preferences = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        this.negativeLabel = resources.getString(R.string.no);
        this.positiveLabel = resources.getString(R.string.yes);
        this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        this.inputMethodManager3 = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        getSystemService(Context.TELEPHONY_SERVICE);
        this.inputMethodManager3 = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        this.sessionStore = NotificationRepositoryProvider.getInstance(this);
        this.userManager = SingletonCurrentUserRepository.getInstance(this);
        this.sessionStarter = HockeyAppHelperImpl.create(this);
        this.badgeManager = DataHelper.getInstance(this);
        this.timelineRefresher = AppDataStore.getInstance(this);
        this.lifecycleTracker = DeviceInfo.getInstance((Context) this);
        this.languageHelper = SharedLangUtils.getInstance(this);
        this.dataStore = BuddyRepositoryImpl.getInstance(this);
        this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
        this.signupData = AccountPreferencesProvider.getInstance(this);
        this.sessionStore2 = SignupPrefsSingleton.getInstance(this);
        this.fontHelper = FontFactory.getInstance(this);
        // Intent extras are read first. On re-creation, the saved-state values read next overwrite
        // line1Number and phoneCode.
        updatePasswordInputType();
        // Null on first launch; the keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.optIn = savedInstanceState.getBoolean("uploadChecked");
            this.pendingValue = savedInstanceState.getString("line1Number");
            this.pendingText = savedInstanceState.getString("phoneCode");
            this.passwordVisible = savedInstanceState.getBoolean("ablePasswordToShow");
        }
        // Window features must be requested before content is set, so this precedes super.onCreate
        // and setContentView.
        requestWindowFeature(1);
        // Each receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
        // this process through that manager reach it.
        this.validateUsernameFilter.addAction("com.melrodex.shots.api.UserService.VALIDATE_USERNAME");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.validateUsernameReceiver, this.validateUsernameFilter);
        this.validatePhoneFilter.addAction("com.melrodex.shots.api.SignupService.VALIDATE_PHONE");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.validatePhoneReceiver, this.validatePhoneFilter);
        this.createSucceededFilter.addAction("com.melrodex.shots.api.SignupService.CREATE_USER_SUCCEEDED");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.createSucceededReceiver, this.createSucceededFilter);
        this.createFailedFilter.addAction("com.melrodex.shots.api.SignupService.CREATE_USER_FAILED");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.createFailedReceiver, this.createFailedFilter);
        this.emailFailedFilter.addAction("com.melrodex.shots.api.SignupService.VALIDATE_EMAIL_FAILED");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.emailFailedReceiver, this.emailFailedFilter);
        this.validateEmailFilter.addAction("com.melrodex.shots.api.SignupService.VALIDATE_EMAIL");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.validateEmailReceiver, this.validateEmailFilter);
        this.usernameEmailFilter.addAction("com.melrodex.shots.api.UserService.VALIDATE_EMAIL");
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(this.usernameEmailReceiver, this.usernameEmailFilter);
        // Registration happens before the superclass starts, so no matching broadcast sent after
        // this point is missed.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView notifies viewNotifier, which triggers onViewChanged.
        setContentView(R.layout.a_create_account);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    /**
     * Returns a PhoneVerificationIntentBuilder bound to the given context.
     */
    public static PhoneVerificationIntentBuilder create(Context context) {
        return new PhoneVerificationIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Only below platform level 5, a first, non-repeated press of key code 4 calls
        // onBackPressed. super.onKeyDown runs in every case.
        if(android.os.Build.VERSION.SDK_INT < 5 && i == 4 && 0 == keyevent.getRepeatCount())
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
    // caller assigns it.
    return (T) findViewById(id);
  }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the current layout lacks that id.
        this.titleView = ((TextView) hasViews.internalFindViewById(R.id.ab_title));
        this.logoView = ((ImageView) hasViews.internalFindViewById(R.id.icon));
        this.secondaryTitleView = ((TextView) hasViews.internalFindViewById(R.id.ab_right_button));
        this.hintText = ((TextView) hasViews.internalFindViewById(R.id.bottom_text));
        this.signinPrompt = ((TextView) hasViews.internalFindViewById(R.id.signin));
        this.tintView = hasViews.internalFindViewById(R.id.ab_container);
        hasViews.internalFindViewById(R.id.ab_shadow_container);
        this.divider = hasViews.internalFindViewById(R.id.signin_divider);
        this.backButton = ((ImageView) hasViews.internalFindViewById(R.id.ab_back_arrow_navigation));
        this.actionIcon = ((ImageView) hasViews.internalFindViewById(R.id.ab_right_icon));
        this.scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        this.birthdayField = ((TextView) hasViews.internalFindViewById(R.id.birthday));
        this.emailStatusIcon = ((ImageView) hasViews.internalFindViewById(R.id.email_icon));
        this.fullNameField = ((EditText) hasViews.internalFindViewById(R.id.full_name));
        this.validationHint = ((TextView) hasViews.internalFindViewById(R.id.hint));
        this.optInCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.upload_check));
        this.usernameStatusIcon = ((ImageView) hasViews.internalFindViewById(R.id.username_icon));
        this.passwordToggleIcon = ((ImageView) hasViews.internalFindViewById(R.id.show_password));
        this.usernameField = ((EditText) hasViews.internalFindViewById(R.id.username));
        this.fullNameStatusIcon = ((ImageView) hasViews.internalFindViewById(R.id.full_name_icon));
        this.emailField = ((EditText) hasViews.internalFindViewById(R.id.email));
        this.birthdayStatusIcon = ((ImageView) hasViews.internalFindViewById(R.id.birthday_icon));
        this.passwordField = ((EditText) hasViews.internalFindViewById(R.id.password));
        this.infoLabel = ((TextView) hasViews.internalFindViewById(R.id.upload_check_text));
        this.passwordStatusIcon = ((ImageView) hasViews.internalFindViewById(R.id.password_icon));
        // Click listeners are attached only when their view exists, so a layout without these ids
        // still binds.
        if (passwordToggleIcon != null) {
            passwordToggleIcon.setOnClickListener(new CreateAccountSubmitListener(this));
        }
        if (birthdayField != null) {
            birthdayField.setOnClickListener(new CreateAccountSkipListener(this));
        }
        // These run after every field assignment above, so they see the bound views.
        refreshLabels();
        initViews();
        showSavedBirthday();
        // Asks the input method manager to toggle the soft keyboard with the given flag values.
        this.inputMethodManager3.toggleSoftInput(2, 1);
        setupFieldListeners();
        resetFieldStyles();
    }
    
    /**
     * Copies only the keys present in the extras, so absent keys leave the current field values
     * alone. With no extras at all, nothing changes. The "account" value is cast to
     * TwitterAccount, so a value of another type throws.
     */
    private void updatePasswordInputType() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("start for result")) {
                this.footerVisible = extras.getBoolean("start for result");
            }
            if (extras.containsKey("account")) {
                this.user = ((TwitterAccount) extras.getSerializable("account"));
            }
            if (extras.containsKey("line1Number")) {
                this.pendingValue = extras.getString("line1Number");
            }
            if (extras.containsKey("phoneCode")) {
                this.pendingText = extras.getString("phoneCode");
            }
        }
    }

    /**
     * Re-reads the extras so a replacing intent's values overwrite the fields copied from the old
     * one.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        updatePasswordInputType();
    }

    /**
     * Writes the same four keys that onCreate reads back from a non-null saved state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("uploadChecked", this.optIn);
        outState.putString("line1Number", this.pendingValue);
        outState.putString("phoneCode", this.pendingText);
        outState.putBoolean("ablePasswordToShow", this.passwordVisible);
    }

    /**
     * Unregisters all seven receivers registered in onCreate before the superclass tears down, so
     * none is called after destruction.
     */
    @Override
    public final void onDestroy() {
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.validateUsernameReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.validatePhoneReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.createSucceededReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.createFailedReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.emailFailedReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.validateEmailReceiver);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(this.usernameEmailReceiver);
        super.onDestroy();
    }

    /**
     * Posting defers the superclass work to the main thread after the current task returns. Posted
     * calls run in posting order.
     */
    @Override
    public final void hideBottomMenu() {
        handler.post(new CreateAccountRefreshTask(this));
    }

    @Override
    public final void showBottomMenu() {
        handler.post(new CreateAccountRetryTask(this));
    }

    @Override
    public final void updateBadges() {
        handler.post(new CreateAccountResetTask(this));
    }

    @Override
    public final void refreshBottomMenu() {
        handler.post(new CreateAccountShowErrorTask(this));
    }

    /**
     * Private super calls reached through the static bridges above.
     */
    private void superHideBottomMenu() {
        super.hideBottomMenu();
    }

    private void superShowBottomMenu() {
        super.showBottomMenu();
    }

    private void superUpdateBadges() {
        super.updateBadges();
    }

    private void superRefreshBottomMenu() {
        super.refreshBottomMenu();
    }

}
