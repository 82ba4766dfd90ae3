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
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences_;
import com.melrodex.shots.InvitePrefs_;
import com.melrodex.shots.LifecycleTracker;
import com.melrodex.shots.SessionStarter;
import com.melrodex.shots.common.utils.Fonts;
import com.melrodex.shots.data.AccountSettings;
import com.melrodex.shots.data.Analytics;
import com.melrodex.shots.data.BadgeManager;
import com.melrodex.shots.data.DataStore;
import com.melrodex.shots.data.PhoneStore;
import com.melrodex.shots.data.SessionStore;
import com.melrodex.shots.data.TimelineRefresher;
import com.melrodex.shots.data.UserManager;
import com.melrodex.shots.gcm.GcmUtils;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.util.LanguageHelper;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds resources, services and views before the parent's own onCreate logic runs, and moves UI
 * callbacks onto the main thread.
 */
public final class PhoneVerificationActivity_ extends PhoneVerificationActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  private final IntentFilter smsIntentFilter = new IntentFilter();
  private final BroadcastReceiver smsReceiver = new VerificationBroadcastReceiver(this);
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread no matter which thread
   * called the overriding method.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * These static bridges let the posted runnables reach the parent's implementation. Calling the
   * overriding method instead would post again and never reach the parent.
   */
  static void callSuperRefreshState(PhoneVerificationActivity_ activity)
  {
    activity.superRefreshState();
  }

  static void callSuperShowProgress(PhoneVerificationActivity_ activity)
  {
    activity.superShowProgress();
  }

  static void callSuperHideProgress(PhoneVerificationActivity_ activity)
  {
    activity.superHideProgress();
  }

  static void callSuperDismissDialog(PhoneVerificationActivity_ activity)
  {
    activity.superDismissDialog();
  }

  static void callSuperOnCallRequested(PhoneVerificationActivity_ activity)
  {
    activity.superOnCallRequested();
  }

  static void callSuperOnResendRequested(PhoneVerificationActivity_ activity)
  {
    activity.superOnResendRequested();
  }

  static void callSuperOnTimeout(PhoneVerificationActivity_ activity)
  {
    activity.superOnTimeout();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Makes this activity's notifier current so the listener registered below lands in it. The
    // previous notifier is restored right after super.onCreate, so objects created later do not
    // register here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    this.preferences = new AppPreferences_(this);
    this.userSession = new InvitePrefs_(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getResources();
    resources.getString(R.string.skip);
    this.confirmMessage = resources.getString(R.string.we_will_send);
    this.confirmText = resources.getString(R.string.send_via_sms);
    resources.getString(R.string.verify);
    this.cancelText = resources.getString(R.string.cancel);
    this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
    // These string keys are the platform's service names, the same values as the Context service
    // constants.
    this.connectivityManager = ((ConnectivityManager)getSystemService("connectivity"));
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.telephonyManager = ((TelephonyManager)getSystemService("phone"));
    this.gcmRegistration = GcmUtils.getAppVersion(this);
    this.languageHelper = LanguageHelper.getInstance(this);
    this.userManager = UserManager.getInstance(this);
    this.lifecycleTracker = LifecycleTracker.getInstance((Context) this);
    this.badgeManager = BadgeManager.getInstance(this);
    this.sessionStarter = SessionStarter.create(this);
    this.dataStore = DataStore.getInstance(this);
    this.timelineRefresher = TimelineRefresher.getInstance(this);
    this.sessionStore = SessionStore.getInstance(this);
    this.fonts = Fonts.getInstance(this);
    this.accountSettings = AccountSettings.getInstance(this);
    this.phoneStore = PhoneStore.getInstance(this);
    this.analytics = Analytics.getInstance(this);
    // Intent extras are read before saved state, so a restored value of callMeRequested wins over
    // the intent's.
    updateContinueButton();
    if (savedInstanceState != null)
      this.callMeRequested = savedInstanceState.getBoolean("connectAddressBookOnSuccess");
    // Feature 1 is the no-title window feature. It must be requested before any content view is
    // set, or the platform throws.
    requestWindowFeature(1);
    this.smsIntentFilter.addAction("com.melrodex.shots.api.SignupService.VALIDATE_PHONE");
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires notifyViewChanged, which binds the view fields through
    // onViewChanged.
    setContentView(R.layout.a_phone_verification);
  }

  @Override
  public final void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Views are rebound after every content change, so the fields always refer to the current
    // layout.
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
    // Key code 4 is Back. Below SDK 5 the platform does not route Back to onBackPressed. A repeat
    // count of 0 makes a held key fire only once.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    return (T) findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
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
    // These run only after every view field is assigned, so they may use any of them. A view
    // missing from the layout leaves its field null.
    refreshLabels();
    initViews();
    initViews3();
  }

  /**
   * Copies known intent extras into fields. Missing extras, or a missing key, leave the current
   * value unchanged.
   */
  private void updateContinueButton()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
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
    // Re-reads the extras so a replacement intent overrides the values taken from the old one.
    super.setIntent(intent);
    updateContinueButton();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Uses the same key that onCreate reads back on restore.
    outState.putBoolean("connectAddressBookOnSuccess", this.callMeRequested);
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // The receiver is registered only while resumed. LocalBroadcastManager does not queue, so
    // results broadcast while paused are lost.
    LocalBroadcastManager.getInstance(this).registerReceiver(this.smsReceiver, this.smsIntentFilter);
  }

  @Override
  public final void onPause()
  {
    // Unregistered before super.onPause, mirroring the registration after super.onResume.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.smsReceiver);
    super.onPause();
  }

  @Override
  public final void refreshState()
  {
    // Posting defers the parent's work to a later loop pass, even when the caller is already on
    // the UI thread.
    this.handler.post(new VerificationRunnableOne(this));
  }

  @Override
  public final void showProgress()
  {
    this.handler.post(new VerificationRunnableTwo(this));
  }

  @Override
  public final void hideProgress()
  {
    this.handler.post(new VerificationRunnableThree(this));
  }

  @Override
  public final void dismissDialog()
  {
    this.handler.post(new VerificationRunnableFour(this));
  }

  @Override
  public final void onCallRequested()
  {
    this.handler.post(new VerificationRunnableFive(this));
  }

  @Override
  public final void onResendRequested()
  {
    this.handler.post(new PhoneVerificationRefreshRunnable(this));
  }

  @Override
  public final void onTimeout()
  {
    // Unlike the other callbacks, this one runs on a background thread rather than the main
    // handler.
    BackgroundExecutor.execute(new PhoneVerificationTask(this, "", 0, ""));
  }

  /**
   * Private forwarders to the parent's implementations, used only through the static bridges.
   */
  private void superRefreshState()
  {
    super.refreshState();
  }

  private void superShowProgress()
  {
    super.showProgress();
  }

  private void superHideProgress()
  {
    super.hideProgress();
  }

  private void superDismissDialog()
  {
    super.dismissDialog();
  }

  private void superOnCallRequested()
  {
    super.onCallRequested();
  }

  private void superOnResendRequested()
  {
    super.onResendRequested();
  }

  private void superOnTimeout()
  {
    super.onTimeout();
  }
}
