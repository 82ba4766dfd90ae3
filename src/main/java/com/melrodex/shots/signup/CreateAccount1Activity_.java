/*
 * Subclass of CreateAccount1Activity that fills in string resources, the optional "account" extra
 * and the manager singletons before the parent's onCreate, then binds the email, password and
 * birthday views when a content view is set. onCreate sets the a_create_account_1 layout. Each
 * setContentView overload fires onViewChanged, which binds the views, attaches the birthday click
 * listener and runs the setup methods, ending with showKeyboard. The options menu is inflated from
 * next_menu, and setIntent re-reads the account extra.
 */
package com.melrodex.shots.signup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.AppController;
import com.melrodex.shots.ShotsPrefs;
import com.melrodex.shots.common.utils.UiUtils;
import com.melrodex.shots.gcm.GcmManager;
import com.melrodex.shots.managers.SessionManager;
import com.melrodex.shots.managers.SettingsManager;
import com.melrodex.shots.managers.SignupManager;
import com.melrodex.shots.model.Account;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateAccount1Activity_
  extends CreateAccount1Activity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this activity's notifier so the registration in initialize attaches to it; the
    // previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(com.shots.android.R.layout.a_create_account_1);
  }
  
  private void initialize(Bundle savedInstanceState)
  {
    this.prefs = new ShotsPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The strings are read once here, before super.onCreate, so the parent's onCreate and the
    // later setup methods can use them as plain fields.
    Resources resources = getResources();
    this.noText = resources.getString(com.shots.android.R.string.no);
    this.passwordsHint = resources.getString(com.shots.android.R.string.passwords_hint);
    this.createAccountComment = resources.getString(com.shots.android.R.string.create_account_comment);
    this.yesText = resources.getString(com.shots.android.R.string.yes);
    this.termsOfUseComment = resources.getString(com.shots.android.R.string.terms_of_use_comment);
    this.privacyPolicyComment = resources.getString(com.shots.android.R.string.privacy_policy_comment);
    readAccount();
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.settingsManager = SettingsManager.getInstance(this);
    this.appController = AppController.getInstance(this);
    this.sessionManager = SessionManager.getInstance(this);
    this.gcmManager = GcmManager.getInstance(this);
    this.signupManager = SignupManager.getInstance(this);
    this.uiUtils = UiUtils.getInstance(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  public static CreateAccount1IntentBuilder create(Context context)
  {
    return new CreateAccount1IntentBuilder(context);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the back key is not routed to onBackPressed() by the framework
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // Inflating before calling super lets the parent's onCreateOptionsMenu see these items, and
    // its return value decides whether the menu is shown.
    getMenuInflater().inflate(com.shots.android.R.menu.next_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.birthdayView = ((TextView)hasViews.findViewById(com.shots.android.R.id.birthday));
    this.birthdayIcon = ((ImageView)hasViews.findViewById(com.shots.android.R.id.birthday_icon));
    this.emailIcon = ((ImageView)hasViews.findViewById(com.shots.android.R.id.email_icon));
    this.passwordField = ((EditText)hasViews.findViewById(com.shots.android.R.id.password));
    this.emailField = ((EditText)hasViews.findViewById(com.shots.android.R.id.email));
    this.passwordIcon = ((ImageView)hasViews.findViewById(com.shots.android.R.id.password_icon));
    this.commentView = ((TextView)hasViews.findViewById(com.shots.android.R.id.comment));
    // The birthday view is looked up again for the listener; if the layout lacks that id, no
    // listener is attached and birthdayView is null as well.
    View view = hasViews.findViewById(com.shots.android.R.id.birthday);
    if (view != null) {
      view.setOnClickListener(new BirthdayClickListener(this));
    }
    // The setup calls run only after every field is assigned, and showKeyboard comes last so the
    // keyboard opens after the fields are configured.
    setupViews();
    setupEmailField();
    setupPasswordField();
    setupBirthdayField();
    setupCommentText();
    setupFieldIcons();
    showKeyboard();
  }
  
  private void readAccount()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("account"))) {
      // A value of another type under "account" makes this cast throw; with no key the field keeps
      // its prior value.
      this.account = ((Account)extras.getSerializable("account"));
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reads the extra so account follows the replacement intent.
    readAccount();
  }
}
