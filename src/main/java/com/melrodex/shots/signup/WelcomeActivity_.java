/*
 * Subclass that fills the fields of WelcomeActivity, including the camera component and the
 * help-mail builder, before that class's onCreate runs, and binds the welcome screen's views once
 * a layout is set. onCreate reads intent extras, requests a title-less window, calls
 * super.onCreate and sets the layout. The overridden setContentView fires onViewChanged, which
 * binds the title, tagline and three controls, attaches click listeners to the controls that exist
 * and finally calls setupViews. Unlike the other sign-up screens, it restores no saved instance
 * state.
 */
package com.melrodex.shots.signup;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrodex.shots.AppHelpEmailBuilder;
import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.common.utils.Fonts;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.SignupPrefsSingleton;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WelcomeActivity_ extends WelcomeActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in onCreate and calls onViewChanged from each setContentView
   * overload.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // With this notifier current, registerOnViewChangedListener attaches here; the previous
    // notifier comes back only after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    this.preferences = new AppPreferences(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density.
    this.actionBarTextSize = getResources().getDimensionPixelSize(R.dimen.actionbar_text_size);
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.connectivityManager = ((ConnectivityManager)getSystemService("connectivity"));
    this.telephonyManager = ((TelephonyManager)getSystemService("phone"));
    this.gcmRegistrar = SingletonGcmRegistrar.getInstance(this);
    this.languageHelper = SharedLangUtils.getInstance(this);
    this.sessionStore = NotificationRepositoryProvider.getInstance(this);
    this.badgeManager = DataHelper.getInstance(this);
    this.timelineRefresher = AppDataStore.getInstance(this);
    this.dataStore = BuddyRepositoryImpl.getInstance(this);
    this.userManager = SingletonCurrentUserRepository.getInstance(this);
    this.sessionStarter = HockeyAppHelperImpl.create(this);
    this.lifecycleTracker = DeviceInfo.getInstance((Context) this);
    this.gcmRegistrar = SingletonGcmRegistrar.getInstance(this);
    this.fontStyles = Fonts.getInstance(this);
    this.helpIntentFactory = AppHelpEmailBuilder.getInstance(this);
    this.signupState = SignupPrefsSingleton.getInstance(this);
    this.cameraController = ShotCameraComponent.getInstance(this);
    readIntentExtras();
    // Window feature 1 is FEATURE_NO_TITLE and must be requested before any content view is set.
    requestWindowFeature(1);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the notifier is restored still binds the views, because the
    // override below notifies this activity's own annotationHelper.
    setContentView(R.layout.a_welcome);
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

  public static WelcomeActivityBuilder intentFor(Context context)
  {
    return new WelcomeActivityBuilder(context);
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On versions below 5, a back key press (code 4) that is not a repeat is sent to onBackPressed
    // here, and super still gets the event.
    if ((android.os.Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id)
  {
    // The cast to T is unchecked, so a wrong view type fails where the caller assigns it.
    return (T) findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews)
  {
    this.welcomeTextView = ((TextView)hasViews.internalFindViewById(R.id.welcome_signin));
    this.signUpButton = ((Button)hasViews.internalFindViewById(R.id.sign_up));
    this.imageButton = ((ImageButton)hasViews.internalFindViewById(R.id.need_help));
    this.appNameView = ((TextView)hasViews.internalFindViewById(R.id.welcome_title));
    this.taglineView = ((TextView)hasViews.internalFindViewById(R.id.welcome_subtitle));
    // Each click listener is attached only when its view exists in the layout, so a missing id
    // leaves that control inactive without failing.
    if (this.welcomeTextView != null)
      this.welcomeTextView.setOnClickListener(new WelcomeLoginClickListener(this));
    if (this.signUpButton != null)
      this.signUpButton.setOnClickListener(new WelcomeCreateAccountClickListener(this));
    if (this.imageButton != null)
      this.imageButton.setOnClickListener(new WelcomeStartIntentClickListener(this));
    // setupViews runs last, after every view field and listener has been set.
    setupViews();
  }

  private void readIntentExtras()
  {
    Bundle extras = getIntent().getExtras();
    // The "modelId" extra is fetched only when present; its value is not stored.
    if ((extras != null) && (extras.containsKey("modelId")))
      extras.getSerializable("modelId");
  }

  @Override
  public final void setIntent(Intent intent)
  {
    // A new intent has its extras read again.
    super.setIntent(intent);
    readIntentExtras();
  }
}
