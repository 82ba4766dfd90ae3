/*
 * Subclass that fills the fields of PhoneVerificationScreen before that class's onCreate runs, and
 * binds the code-entry views once a layout is set. onCreate loads preferences, strings, services
 * and shared singletons, reads intent extras and any saved enteredCode, registers two local
 * broadcast receivers and calls readDeviceNumber, all before super.onCreate. Setting the layout
 * then fires onViewChanged, which binds the views and runs refreshLabels, initViews and
 * setupViews. The receivers stay registered from onCreate to onDestroy, so results still arrive
 * while the activity is paused.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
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
import com.melrodex.shots.ui.components.NoMenuEditText;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyCodeActivity_ extends PhoneVerificationScreen
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listener registered in onCreate and calls onViewChanged whenever a setContentView
   * overload runs.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  private final IntentFilter smsIntentFilter = new IntentFilter();
  /**
   * One receiver handles the phone-validation action and the other the code-validation action;
   * each is tied to its own filter below.
   */
  private final BroadcastReceiver smsReceiver = new CodeSentReceiver(this);
  private final IntentFilter codeIntentFilter = new IntentFilter();
  private final BroadcastReceiver codeReceiver = new VerifyResultReceiver(this);

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Making this notifier current lets registerOnViewChangedListener attach to it; the previous
    // one is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    this.preferences = new AppPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getResources();
    this.alertMessageKey = resources.getString(R.string.we_will_send_again);
    this.alertPositiveKey = resources.getString(R.string.send_via_sms);
    this.alertNegativeKey = resources.getString(R.string.cancel);
    // This lookup's result is not stored.
    resources.getString(R.string.sign_up_we_have_sent_a_code);
    this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.connectivityManager = ((ConnectivityManager)getSystemService("connectivity"));
    this.telephony = ((TelephonyManager)getSystemService("phone"));
    this.languageHelper = SharedLangUtils.getInstance(this);
    this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
    this.dataStore = BuddyRepositoryImpl.getInstance(this);
    this.sessionStore = NotificationRepositoryProvider.getInstance(this);
    this.userManager = SingletonCurrentUserRepository.getInstance(this);
    this.sessionStarter = HockeyAppHelperImpl.create(this);
    this.timelineRefresher = AppDataStore.getInstance(this);
    this.badgeManager = DataHelper.getInstance(this);
    this.lifecycleTracker = DeviceInfo.getInstance((Context) this);
    this.numberSource = PhoneNumberPreferencesProvider.getInstance(this);
    this.signupFlags = AccountPreferencesProvider.getInstance(this);
    this.fonts = Fonts.getInstance(this);
    this.tracker = SignupPrefsSingleton.getInstance(this);
    // Extras are read first; a saved state then restores the digits that onSaveInstanceState kept
    // under "inputCode".
    updateCodeDisplay();
    if (savedInstanceState != null)
      this.enteredCode = savedInstanceState.getString("inputCode");
    // FEATURE_NO_TITLE (1) has to be requested before any content is added.
    requestWindowFeature(1);
    this.smsIntentFilter.addAction("com.melrodex.shots.api.SignupService.VALIDATE_PHONE");
    // Registered here rather than in onResume, so a validation result sent while the screen is
    // paused is still delivered; onDestroy removes both receivers.
    LocalBroadcastManager.getInstance(this).registerReceiver(this.smsReceiver, this.smsIntentFilter);
    this.codeIntentFilter.addAction("com.melrodex.shots.api.SignupService.VALIDATE_CODE");
    LocalBroadcastManager.getInstance(this).registerReceiver(this.codeReceiver, this.codeIntentFilter);
    // readDeviceNumber runs before any view is bound, so the view fields are still null at this
    // point.
    readDeviceNumber();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The overridden setContentView notifies annotationHelper, which is what triggers
    // onViewChanged and the view binding.
    setContentView(R.layout.a_verify_code);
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

  public static VerifyCodeIntentBuilder intentFor(Context context)
  {
    return new VerifyCodeIntentBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On versions below 5, a back key press (code 4) that is not a repeat is sent to onBackPressed
    // by hand, and the event still reaches super.
    if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast: a view of the wrong type fails at the caller's assignment.
    return (T) findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.actionIcon = ((ImageView)hasViews.internalFindViewById(R.id.ab_right_icon));
    this.divider = hasViews.internalFindViewById(R.id.signin_divider);
    this.secondaryTitleView = ((TextView)hasViews.internalFindViewById(R.id.ab_right_button));
    this.signinPrompt = ((TextView)hasViews.internalFindViewById(R.id.signin));
    this.logoView = ((ImageView)hasViews.internalFindViewById(R.id.icon));
    this.hintText = ((TextView)hasViews.internalFindViewById(R.id.bottom_text));
    this.backButton = ((ImageView)hasViews.internalFindViewById(R.id.ab_back_arrow_navigation));
    hasViews.internalFindViewById(R.id.ab_shadow_container);
    this.tintView = hasViews.internalFindViewById(R.id.ab_container);
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.ab_title));
    this.codeContainer = hasViews.internalFindViewById(R.id.verification_code);
    this.codeInput = ((NoMenuEditText)hasViews.internalFindViewById(R.id.verification_code_input));
    this.digit2Text = ((TextView)hasViews.internalFindViewById(R.id.verification_code_2));
    this.digit1Text = ((TextView)hasViews.internalFindViewById(R.id.verification_code_1));
    this.titleText = ((TextView)hasViews.internalFindViewById(R.id.title));
    this.digit4Text = ((TextView)hasViews.internalFindViewById(R.id.verification_code_4));
    this.digit3Text = ((TextView)hasViews.internalFindViewById(R.id.verification_code_3));
    this.subtitleText = ((TextView)hasViews.internalFindViewById(R.id.subtitle));
    // Every field is bound before refreshLabels, initViews and setupViews, which run in that
    // order; an id absent from the layout leaves its field null.
    refreshLabels();
    initViews();
    setupViews();
  }

  private void updateCodeDisplay()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Only keys present in the extras change footerVisible and account; setIntent re-runs this
      // for a new intent.
      if (extras.containsKey("start for result"))
        this.footerVisible = extras.getBoolean("start for result");
      if (extras.containsKey("account"))
        this.account = ((TwitterAccount)extras.getSerializable("account"));
    }
  }

  @Override
  public final void setIntent(Intent intent)
  {
    super.setIntent(intent);
    updateCodeDisplay();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Stored under "inputCode", the key onCreate reads back, so a null enteredCode is saved and
    // restored as null.
    outState.putString("inputCode", this.enteredCode);
  }

  @Override
  public final void onDestroy()
  {
    // Both receivers from onCreate are removed before super.onDestroy so neither outlives the
    // activity.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.smsReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.codeReceiver);
    super.onDestroy();
  }

}
