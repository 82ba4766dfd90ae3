/*
 * Sets up the account-type settings screen, where a public and a private option each sit in a
 * tappable container. onCreate swaps in this activity's notifier, fills the helper, services and
 * singletons, requests a window without a title, runs the superclass onCreate, restores the
 * earlier notifier, and then sets the a_account_type layout. Setting the layout fires
 * onViewChanged, which binds the action bar and the header, description, account and check views
 * of both options. It then attaches a click listener to each container and runs initActionBar,
 * initViews and afterViewsInjected.
 */
package com.melrodex.shots.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountTypeActivity_ extends AccountTypeActivity implements HasViews, OnViewChangedListener {
    
    /**
     * Holds the listeners registered during onCreate; the setContentView overrides below fire it.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration further down goes to whichever notifier is current, so this one is swapped
        // in first and the previous one is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        activityHelper = new ActivityHelper(this);
        // Registers this activity, so its onViewChanged runs whenever the notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        actionBarTextSize = getResources().getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        settingsRepository = com.melrodex.shots.data.SettingsRepository.getInstance_(this);
        userPreferences = com.melrodex.shots.data.UserPreferences.getInstance_(this);
        shotsSession = com.melrodex.shots.ShotsSession.getInstance_(this);
        notificationSettings = com.melrodex.shots.data.NotificationSettings.getInstance_(this);
        appConfig = com.melrodex.shots.AppConfig.getInstance_((Context) this);
        gcmRegistrar = com.melrodex.shots.gcm.GcmRegistrar.getInstance_(this);
        cacheManager = com.melrodex.shots.data.CacheManager.getInstance_(this);
        // Must come before content is added to the window, which the superclass onCreate or the
        // setContentView call below could do.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Restores the caller's notifier once the superclass has run, so later registrations
        // elsewhere are not routed into this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Loads the layout only after every field above is set. The override then calls
        // onViewChanged, which depends on those fields.
        setContentView(com.shots.android.R.layout.a_account_type);
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the superclass has attached the content, so findViewById in onViewChanged
        // sees the new views.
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
    
    public static AccountTypeIntentBuilder intent(Context context) {
        // Returns a new builder bound to the given context on each call.
        return new AccountTypeIntentBuilder(context);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not route the back key to onBackPressed
        if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // Default handling still runs after the old-platform back call above.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rightButton = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_right_button));
        this.titleView = ((TextView) hasViews.findViewById(com.shots.android.R.id.ab_title));
        hasViews.findViewById(com.shots.android.R.id.ab_right_icon);
        this.actionBarContainer = ((RelativeLayout) hasViews.findViewById(com.shots.android.R.id.ab_container));
        hasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
        this.backArrow = ((ImageView) hasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
        hasViews.findViewById(com.shots.android.R.id.ab_radar_button);
        this.privateHeader = ((TextView) hasViews.findViewById(com.shots.android.R.id.private_header));
        this.publicHeader = ((TextView) hasViews.findViewById(com.shots.android.R.id.public_header));
        this.publicContainer = hasViews.findViewById(com.shots.android.R.id.public_container);
        this.privateDescription = ((TextView) hasViews.findViewById(com.shots.android.R.id.private_description));
        this.publicAccount = ((TextView) hasViews.findViewById(com.shots.android.R.id.public_account));
        this.privateContainer = hasViews.findViewById(com.shots.android.R.id.private_container);
        this.publicDescription = ((TextView) hasViews.findViewById(com.shots.android.R.id.public_description));
        this.publicCheck = hasViews.findViewById(com.shots.android.R.id.public_check);
        this.privateAccount = ((TextView) hasViews.findViewById(com.shots.android.R.id.private_account));
        this.privateCheck = hasViews.findViewById(com.shots.android.R.id.private_check);
        // A listener is attached only when the container is found in the layout; if the id is
        // missing, the field stays null and no listener is set.
        if (publicContainer!= null) {
            // The listener is given this activity, so a tap on the public container can act on
            // this screen's state.
            publicContainer.setOnClickListener(new PublicContainerClickListener(this));
        }
        if (privateContainer!= null) {
            // The private container gets its own listener, built the same way with this activity.
            privateContainer.setOnClickListener(new PrivateContainerClickListener(this));
        }
        // Runs after both listeners are in place, so set-up code can rely on the containers
        // already being clickable.
        initActionBar();
        initViews();
        afterViewsInjected();
    }
    
}
