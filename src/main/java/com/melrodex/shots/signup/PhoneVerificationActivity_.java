/*
 * Subclass that fills the fields of PhoneVerificationActivity before that class's onCreate runs,
 * and binds its views once a layout is set. onCreate loads preferences, strings, system services
 * and shared singletons, reads intent extras and saved state, then calls super.onCreate and sets
 * the layout. Each setContentView overload fires the notifier, whose listener onViewChanged looks
 * up the views and then runs refreshLabels, initViews and initViews3 in that order. A local
 * broadcast receiver for the phone-validation action is registered only between onResume and
 * onPause.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.common.utils.Fonts;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.SignupPrefsSingleton;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.PhoneNumberPreferencesProvider;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneVerificationActivity_ extends PhoneVerificationActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  private final IntentFilter smsIntentFilter = new IntentFilter();
  private final BroadcastReceiver smsReceiver = new VerificationBroadcastReceiver(this);

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // This activity's notifier becomes the current one so that registerOnViewChangedListener below
    // attaches to it; the previous notifier is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    this.preferences = new AppPreferences(this);
    this.userSession = new InvitePrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getResources();
    // The returned string is not kept; only the lookup runs.
    resources.getString(R.string.skip);
    this.confirmMessage = resources.getString(R.string.we_will_send);
    this.confirmText = resources.getString(R.string.send_via_sms);
    resources.getString(R.string.verify);
    this.cancelText = resources.getString(R.string.cancel);
    this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
    // The service names are the Context constants for the connectivity, input method and telephony
    // services.
    this.connectivityManager = ((ConnectivityManager)getSystemService("connectivity"));
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.telephonyManager = ((TelephonyManager)getSystemService("phone"));
    this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
    this.languageHelper = SharedLangUtils.getInstance(this);
    this.userManager = SingletonCurrentUserRepository.getInstance(this);
    this.lifecycleTracker = DeviceInfo.getInstance((Context) this);
    this.badgeManager = DataHelper.getInstance(this);
    this.sessionStarter = HockeyAppHelperImpl.create(this);
    this.dataStore = BuddyRepositoryImpl.getInstance(this);
    this.timelineRefresher = AppDataStore.getInstance(this);
    this.sessionStore = NotificationRepositoryProvider.getInstance(this);
    this.fonts = Fonts.getInstance(this);
    this.accountSettings = AccountPreferencesProvider.getInstance(this);
    this.phoneStore = PhoneNumberPreferencesProvider.getInstance(this);
    this.analytics = SignupPrefsSingleton.getInstance(this);
    // Intent extras are read before the saved state, so a restored callMeRequested overrides the
    // value that came from the intent.
    updateContinueButton();
    if (savedInstanceState != null)
      this.callMeRequested = savedInstanceState.getBoolean("connectAddressBookOnSuccess");
    // Feature 1 is Window.FEATURE_NO_TITLE; Android only accepts window features before content is
    // added, so this must come before setContentView.
    requestWindowFeature(1);
    // The receiver registered in onResume hears only broadcasts with this action.
    this.smsIntentFilter.addAction("com.melrodex.shots.api.SignupService.VALIDATE_PHONE");
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the notifier is restored still reaches onViewChanged, because the
    // overridden setContentView calls this activity's own annotationHelper.
    setContentView(R.layout.a_phone_verification);
  }

  @Override
  public final void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.annotationHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.annotationHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view)
  {
    super.setContentView(view);
    this.annotationHelper.notifyViewChanged(this);
  }

  public static PhoneVerificationIntentBuilder2 intentFor(Context context)
  {
    return new PhoneVerificationIntentBuilder2(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is the back key. On platform versions below 5 the framework does not call
    // onBackPressed itself, so it is called here, and the event still goes on to super.
    if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // The cast to T is unchecked, so a view of another type fails with ClassCastException where
    // the caller assigns it.
    return (T) findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    // All view fields are bound before refreshLabels, initViews and initViews3 run, since those
    // use them; an id missing from the layout leaves its field null.
    this.logoView = ((ImageView)hasViews.internalFindViewById(R.id.icon));
    this.hintText = ((TextView)hasViews.internalFindViewById(R.id.bottom_text));
    this.divider = hasViews.internalFindViewById(R.id.signin_divider);
    this.actionIcon = ((ImageView)hasViews.internalFindViewById(R.id.ab_right_icon));
    this.tintView = hasViews.internalFindViewById(R.id.ab_container);
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.ab_title));
    this.secondaryTitleView = ((TextView)hasViews.internalFindViewById(R.id.ab_right_button));
    hasViews.internalFindViewById(R.id.ab_shadow_container);
    this.signinPrompt = ((TextView)hasViews.internalFindViewById(R.id.signin));
    this.backButton = ((ImageView)hasViews.internalFindViewById(R.id.ab_back_arrow_navigation));
    this.subtitleView = ((TextView)hasViews.internalFindViewById(R.id.comment));
    this.titleView2 = ((TextView)hasViews.internalFindViewById(R.id.title));
    this.phoneInput = ((EditText)hasViews.internalFindViewById(R.id.mobile_number));
    this.countryCodeView = ((TextView)hasViews.internalFindViewById(R.id.country_code));
    refreshLabels();
    initViews();
    initViews3();
  }

  private void updateContinueButton()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Each extra is applied only when its key is present, so a missing key keeps the field's
      // current value; setIntent re-runs this for a new intent.
      if (extras.containsKey("start for result"))
        this.footerVisible = extras.getBoolean("start for result");
      if (extras.containsKey("connectAddressBookOnSuccess"))
        this.callMeRequested = extras.getBoolean("connectAddressBookOnSuccess");
      if (extras.containsKey("account"))
        this.account = ((TwitterAccount)extras.getSerializable("account"));
    }
  }

  @Override
  public final void setIntent(Intent intent)
  {
    super.setIntent(intent);
    updateContinueButton();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Saved under the same key that onCreate reads back from savedInstanceState.
    outState.putBoolean("connectAddressBookOnSuccess", this.callMeRequested);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    LocalBroadcastManager.getInstance(this).registerReceiver(this.smsReceiver, this.smsIntentFilter);
  }

  @Override
  public final void onPause()
  {
    // Unregistering before super.onPause pairs with the registration in onResume, so verification
    // broadcasts are ignored while the activity is paused.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.smsReceiver);
    super.onPause();
  }

}
