/*
 * Subclass of CreateAccount2Activity that loads error strings, the "account" extra, the telephony
 * service and the manager singletons before the parent's onCreate. It also restores the two avatar
 * paths saved by onSaveInstanceState. After the a_create_account_2 layout is set, each
 * setContentView overload fires onViewChanged, which binds the name, username, icon and
 * upload-check views, attaches a click listener to the user icon and then runs setupViews and
 * setupFields. The options menu comes from done_menu, and setIntent re-reads the account extra.
 */
package com.melrodex.shots.signup;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.AppController;
import com.melrodex.shots.ShotsPrefs;
import com.melrodex.shots.common.utils.UiUtils;
import com.melrodex.shots.gcm.GcmManager;
import com.melrodex.shots.managers.ContactsManager;
import com.melrodex.shots.managers.ProfileManager;
import com.melrodex.shots.managers.SessionManager;
import com.melrodex.shots.managers.SettingsManager;
import com.melrodex.shots.managers.SignupManager;
import com.melrodex.shots.model.Account;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateAccount2Activity_
  extends CreateAccount2Activity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this activity's notifier so the registration in initialize attaches to it, and puts
    // the previous notifier back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(com.shots.android.R.layout.a_create_account_2);
  }
  
  private void initialize(Bundle savedInstanceState)
  {
    this.prefs = new ShotsPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The messages are read once before super.onCreate, so the parent's code can use them as plain
    // fields.
    Resources resources = getResources();
    this.usernameExistsText = resources.getString(com.shots.android.R.string.username_exists);
    this.emailExistsText = resources.getString(com.shots.android.R.string.this_email_address_already_exists);
    this.serverErrorText = resources.getString(com.shots.android.R.string.server_communication_error);
    this.issuesText = resources.getString(com.shots.android.R.string.we_are_having_issues);
    this.tooManyAccountsText = resources.getString(com.shots.android.R.string.too_many_accounts_have_been_created_on_this_device);
    readAccount();
    // "phone" is the value of Context.TELEPHONY_SERVICE.
    this.telephonyManager = ((TelephonyManager)getSystemService("phone"));
    this.settingsManager = SettingsManager.getInstance(this);
    this.appController = AppController.getInstance(this);
    this.sessionManager = SessionManager.getInstance(this);
    this.gcmManager = GcmManager.getInstance(this);
    this.profileManager = ProfileManager.getInstance(this);
    this.signupManager = SignupManager.getInstance(this);
    this.uiUtils = UiUtils.getInstance(this);
    this.contactsManager = ContactsManager.getInstance(this);
    // Runs last in initialize but still before super.onCreate, so after a recreation the saved
    // paths are already in place when the parent's onCreate runs.
    restoreAvatarPaths(savedInstanceState);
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
  
  public static CreateAccount2IntentBuilder create(Context context)
  {
    return new CreateAccount2IntentBuilder(context);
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
    // Inflating before calling super lets the parent's onCreateOptionsMenu see the done item, and
    // its return value decides whether the menu is shown.
    getMenuInflater().inflate(com.shots.android.R.menu.done_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.usernamePicView = ((ImageView)hasViews.findViewById(com.shots.android.R.id.usernamePic));
    this.uploadCheck = ((CheckBox)hasViews.findViewById(com.shots.android.R.id.upload_check));
    this.userIcon = ((ImageView)hasViews.findViewById(com.shots.android.R.id.user_icon));
    this.firstNamePic = ((ImageView)hasViews.findViewById(com.shots.android.R.id.first_namePic));
    this.lastNameField = ((EditText)hasViews.findViewById(com.shots.android.R.id.last_name));
    this.firstNameField = ((EditText)hasViews.findViewById(com.shots.android.R.id.first_name));
    this.usernameField = ((EditText)hasViews.findViewById(com.shots.android.R.id.username));
    this.uploadCheckText = ((TextView)hasViews.findViewById(com.shots.android.R.id.upload_check_text));
    // The user icon is looked up again for the listener; if the layout lacks that id, no listener
    // is attached and userIcon is null too.
    View view = hasViews.findViewById(com.shots.android.R.id.user_icon);
    if (view != null) {
      view.setOnClickListener(new UserIconClickListener(this));
    }
    // Runs after every field is bound, so setupViews and setupFields see the views the layout
    // provides.
    setupViews();
    setupFields();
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
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // These key names must match those read in restoreAvatarPaths, or the paths are lost across
    // recreation; null paths are stored as null.
    super.onSaveInstanceState(outState);
    outState.putString("avatarPathAfterCrop", this.avatarPathAfterCrop);
    outState.putString("avatarPath", this.avatarPath);
  }
  
  private void restoreAvatarPaths(Bundle savedInstanceState)
  {
    // The bundle is null on a fresh launch, leaving both paths unchanged; on a recreation,
    // getString returns null for any key that was not saved.
    if (savedInstanceState != null)
    {
      this.avatarPathAfterCrop = savedInstanceState.getString("avatarPathAfterCrop");
      this.avatarPath = savedInstanceState.getString("avatarPath");
    }
  }
}
