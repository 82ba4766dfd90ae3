/*
 * Concrete Instagram sign-in screen that wires InstagramAuthActivity up by hand. onCreate fills
 * resources, services and actionType, then runs the base onCreate with its own view notifier in
 * place. Its setContentView then fires notifyViewChanged, so onViewChanged binds the views, runs
 * initViews and finally starts loadAuthPage. The bottom-menu and badge methods post the base call
 * to the main thread instead of running it directly.
 */
package com.melrodex.shots.friends;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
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

public final class InstagramLoginActivity_ extends InstagramAuthActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the next line register the listener on it.
        // The old notifier is put back after super.onCreate so later registrations elsewhere do
        // not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        this.preferences = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = this.getResources();
        // redirectUrl and clientId must be set before setContentView, since the view callback
        // formats them into the authorize URL.
        this.redirectUrl = resources.getString(R.string.instagram_redirect_url);
        this.clientId = resources.getString(R.string.instagram_client_id);
        this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        this.inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        this.connectivityManager = (ConnectivityManager) this.getSystemService("connectivity");
        this.dataStore = BuddyRepositoryImpl.getInstance(this);
        this.sessionStore = NotificationRepositoryProvider.getInstance(this);
        this.lifecycleTracker = DeviceInfo.getInstance(this);
        this.userManager = SingletonCurrentUserRepository.getInstance(this);
        this.badgeManager = DataHelper.getInstance(this);
        this.sessionStarter = HockeyAppHelperImpl.create(this);
        this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
        this.timelineRefresher = AppDataStore.getInstance(this);
        this.languageHelper = SharedLangUtils.getInstance(this);
        // Reads actionType before the page can load, so a token arriving later sees the launch
        // mode.
        this.readActionType();
        // 1 is Window.FEATURE_NO_TITLE, which must be requested before any content view is set.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which triggers onViewChanged and so the auth page load.
        this.setContentView(R.layout.a_instagram_login);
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
     * Entry point for launch intents; InstagramLoginIntentBuilder sets the actionType extra.
     */
    public static InstagramLoginIntentBuilder createBuilder(Context context) {
        return new InstagramLoginIntentBuilder(context);
    }


    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the back key. Below API 5 the framework does not dispatch onBackPressed, so it is
        // called here, once per press because repeats are skipped.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.secondaryTitleView = (TextView) hasViews.internalFindViewById(R.id.ab_right_button);
        this.tintView = hasViews.internalFindViewById(R.id.ab_container);
        this.actionIcon = (ImageView) hasViews.internalFindViewById(R.id.ab_right_icon);
        hasViews.internalFindViewById(R.id.ab_shadow_container);
        this.backButton = (ImageView) hasViews.internalFindViewById(R.id.ab_back_arrow_navigation);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.ab_title);
        // Views are bound before initViews and loadAuthPage, which use backButton, the title views
        // and webView.
        this.webView = (WebView) hasViews.internalFindViewById(R.id.webview);
        this.initViews();
        this.loadAuthPage();
    }

    /**
     * A missing bundle or key leaves actionType as it was, 0 on a fresh activity.
     */
    private void readActionType() {
        Bundle arguments = this.getIntent().getExtras();
        if (arguments != null && arguments.containsKey("actionType")) {
            this.actionType = arguments.getInt("actionType");
        }

    }


    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readActionType();
    }


    @Override
    public final void updateBadges() {
        // Posting to the main looper runs the base method on the UI thread whichever thread calls
        // it, always in a later message.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                InstagramLoginActivity_.super.updateBadges();
            }
        });
    }


    @Override
    public final void hideBottomMenu() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                InstagramLoginActivity_.super.hideBottomMenu();
            }
        });
    }


    @Override
    public final void showBottomMenu() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                InstagramLoginActivity_.super.showBottomMenu();
            }
        });
    }


    @Override
    public final void refreshBottomMenu() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                InstagramLoginActivity_.super.refreshBottomMenu();
            }
        });
    }
}
