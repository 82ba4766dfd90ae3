/*
 * Concrete Twitter sign-in screen built around TwitterLoginActivity. onCreate injects resources
 * and services, restores the typed username, password, password visibility and follow choice from
 * saved state, and registers a local receiver for the Twitter login broadcast that onDestroy
 * removes. Setting the content view calls onViewChanged, which binds the form, attaches click and
 * focus listeners, and fills the username from saved state or from the device's Twitter accounts.
 * Badge and bottom-menu calls are posted to the main thread.
 */
package com.melrodex.shots.friends;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class TwitterLoginActivity_ extends TwitterLoginActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();


    /**
     * Filled with the Twitter LOGIN action in onCreate just before registration.
     */
    private final IntentFilter loginFilter = new IntentFilter();
    private final BroadcastReceiver loginReceiver = new LoginResultReceiver(this);
    /**
     * Main-thread handler that the bottom-menu and badge overrides post through.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        this.preferences = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = this.getResources();
        this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        this.accentColor = resources.getColor(R.color.shots_blue);
        // The string names equal Context.CONNECTIVITY_SERVICE and Context.INPUT_METHOD_SERVICE.
        this.connectivityManager = (ConnectivityManager) this.getSystemService("connectivity");
        this.inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
        this.sessionStore = NotificationRepositoryProvider.getInstance(this);
        this.lifecycleTracker = DeviceInfo.getInstance(this);
        this.sessionStarter = HockeyAppHelperImpl.create(this);
        this.dataStore = BuddyRepositoryImpl.getInstance(this);
        this.badgeManager = DataHelper.getInstance(this);
        this.languageHelper = SharedLangUtils.getInstance(this);
        this.userManager = SingletonCurrentUserRepository.getInstance(this);
        this.timelineRefresher = AppDataStore.getInstance(this);
        this.fonts = FontFactory.getInstance(this);
        // The keys match those written in onSaveInstanceState. They are read before setContentView
        // so onViewChanged sees a restored username.
        if (savedInstanceState != null) {
            this.password = savedInstanceState.getString("userPwd");
            this.username = savedInstanceState.getString("userName");
            this.passwordVisible = savedInstanceState.getBoolean("ablePasswordToShow");
            this.followChecked = savedInstanceState.getBoolean("followShots");
        }

        // 1 is Window.FEATURE_NO_TITLE, requested before any content is set.
        this.requestWindowFeature(1);
        loginFilter.addAction("com.melrodex.shots.api.TwitterService.LOGIN");
        // Registration lasts until onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, loginFilter);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Dispatches through the override below into onViewChanged.
        this.setContentView(R.layout.a_login_twitter);
    }


    @Override
    public final void setContentView(int resID) {
        super.setContentView(resID);
        this.injectionHelper.notifyViewChanged(this);
    }


    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectionHelper.notifyViewChanged(this);
    }


    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }


    /**
     * Entry point for building this screen's launch intent.
     */
    public static TwitterLoginIntentBuilder createBuilder(Context context) {
        return new TwitterLoginIntentBuilder(context);
    }


    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects; a wrong type fails where the
        // result is used.
        return (T) findViewById(id);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the back key. Below API 5 the framework does not dispatch onBackPressed, so a first
        // press calls it here.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Every view is looked up before listeners are attached and initViews runs.
        backButton = (ImageView) hasViews.internalFindViewById(R.id.ab_back_arrow_navigation);
        actionIcon = (ImageView) hasViews.internalFindViewById(R.id.ab_right_icon);
        hasViews.internalFindViewById(R.id.ab_shadow_container);
        secondaryTitleView = (TextView) hasViews.internalFindViewById(R.id.ab_right_button);
        titleView = (TextView) hasViews.internalFindViewById(R.id.ab_title);
        tintView = hasViews.internalFindViewById(R.id.ab_container);
        submitButton = (Button) hasViews.internalFindViewById(R.id.login);
        passwordStatusIcon = (ImageView) hasViews.internalFindViewById(R.id.show_password);
        usernameStatusIcon = (ImageView) hasViews.internalFindViewById(R.id.username_icon);
        usernameInput = (EditText) hasViews.internalFindViewById(R.id.twitter_user_name);
        passwordInput = (EditText) hasViews.internalFindViewById(R.id.twitter_user_pwd);
        passwordHintIcon = (ImageView) hasViews.internalFindViewById(R.id.password_icon);
        followSwitch = (SwitchCompat) hasViews.internalFindViewById(R.id.twitter_follow);
        headerText = (TextView) hasViews.internalFindViewById(R.id.twitter_not_store_text);
        // Click listeners are attached only to views the layout actually has.
        if (passwordStatusIcon != null) {
            passwordStatusIcon.setOnClickListener(new PasswordToggleClickListener(this));
        }

        if (submitButton != null) {
            submitButton.setOnClickListener(new SubmitClickListener(this));
        }

        // initViews runs once the views are bound.
        initViews();
        // isEmpty is also true for null, so a fresh start with no saved name looks up device
        // accounts, while a restored name is shown as is.
        if (TextUtils.isEmpty(username)) {
            final AccountManager accountManager = AccountManager.get(this);
            Account[] deviceAccounts = accountManager.getAccounts();
            final ArrayList<String> accounts = new ArrayList<>();

            // Offer the names of Twitter accounts registered on the device
            for (final Account account : deviceAccounts) {
                // Case-sensitive substring match on the account type, so any type containing
                // "twitter" in lower case counts.
                if (account.type.contains("twitter")) {
                    accounts.add(account.name);
                }
            }

            // One match is filled in directly, several open a picker, and none leaves the field
            // empty. With accounts named a and b the dialog lists both, and
            // SuggestionClickListener receives the same list in the dialog's order.
            if (accounts.size() == 1) {
                usernameInput.setText(accounts.get(0));
            } else if (accounts.size() > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(accounts.toArray(new String[accounts.size()]),
                        new SuggestionClickListener(this, accounts));
                // The picker can be closed with back or an outside touch, which picks nothing.
                builder.setCancelable(true);
                Dialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        } else {
            usernameInput.setText(username);
        }

        // Focus listeners are set on every path, after the username field has its text.
        usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        // initViews2 runs last, once text and listeners are in place.
        initViews2();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("userPwd", password);
        outState.putString("userName", username);
        outState.putBoolean("ablePasswordToShow", passwordVisible);
        outState.putBoolean("followShots", followChecked);
    }


    @Override
    public final void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }


    @Override
    public final void showBottomMenu() {
        // Same main-looper posting as the other menu and badge overrides: the base method runs
        // later on the UI thread, whichever thread called.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                TwitterLoginActivity_.super.showBottomMenu();
            }
        });
    }


    @Override
    public final void refreshBottomMenu() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                TwitterLoginActivity_.super.refreshBottomMenu();
            }
        });
    }


    @Override
    public final void updateBadges() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                TwitterLoginActivity_.super.updateBadges();
            }
        });
    }


    @Override
    public final void hideBottomMenu() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                TwitterLoginActivity_.super.hideBottomMenu();
            }
        });
    }
}
