/*
 * Subclass of MoreOptionsActivity that fills in its dependencies, strings and views before the
 * options screen runs. onCreate assigns the inherited fields, calls the superclass onCreate, then
 * inflates the a_more_options layout. Each setContentView overload notifies viewRegistry_, which
 * calls back onViewChanged on this activity. onViewChanged looks up the views by id and attaches
 * click listeners to those that exist. It then runs setupActionBar and setupViews, writes the
 * version label and finally calls updateViews. The fields must be set before super.onCreate, and
 * this activity must be registered with the notifier before setContentView, or the views would
 * never be bound.
 */
package com.melrodex.shots.settings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.Application_;
import com.melrodex.shots.ImageCache;
import com.melrodex.shots.SessionManager;
import com.melrodex.shots.SocialAccounts;
import com.melrodex.shots.common.utils.DialogUtils;
import com.melrodex.shots.data.FollowStore;
import com.melrodex.shots.data.MessageStore;
import com.melrodex.shots.data.ShotStore;
import com.melrodex.shots.data.UserStore;
import com.melrodex.shots.gcm.PushManager;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreOptionsActivity_ extends MoreOptionsActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this instance; onCreate registers the activity with it, and each
   * setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewRegistry_ = new OnViewChangedNotifier();

  /**
   * Static factory that returns a new MoreOptionsIntentBuilder bound to the given context on each
   * call.
   */
  public static MoreOptionsIntentBuilder newBuilder(Context paramContext)
  {
    return new MoreOptionsIntentBuilder(paramContext);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // Route view notifications of this activity to its own notifier while it is being created
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewRegistry_);
    this.activityHelper = new ActivityHelper(this);
    // This registers with whichever notifier is current, which at this point is viewRegistry_, so
    // the later setContentView notification reaches onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The strings and the action bar dimension are stored in inherited fields before
    // super.onCreate runs, so they are already set when the superclass onCreate executes.
    Resources localResources = getResources();
    this.unlinkInstagramAccountText = localResources.getString(com.shots.android.R.string.unlink_your_instagram_account);
    localResources.getString(com.shots.android.R.string.make_private);
    localResources.getString(com.shots.android.R.string.you_are_about_to_turn_on_your_account_to_be_private);
    this.areYouSureText = localResources.getString(com.shots.android.R.string.are_you_sure);
    this.appName = localResources.getString(com.shots.android.R.string.app_name);
    localResources.getString(com.shots.android.R.string.unlink_instagram);
    this.unlinkText = localResources.getString(com.shots.android.R.string.unlink);
    this.logOutText = localResources.getString(com.shots.android.R.string.log_out);
    localResources.getString(com.shots.android.R.string.you_are_about_to_turn_off_your_account_to_be_private);
    this.unlinkTwitterAccountText = localResources.getString(com.shots.android.R.string.unlink_your_twitter_account);
    localResources.getString(com.shots.android.R.string.save);
    this.connectText = localResources.getString(com.shots.android.R.string.connect);
    localResources.getString(com.shots.android.R.string.cancel);
    localResources.getString(com.shots.android.R.string.unlink_twitter);
    localResources.getString(com.shots.android.R.string.turn_off);
    this.cancelText = localResources.getString(com.shots.android.R.string.cancel);
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
    this.actionBarTextSize = localResources.getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
    // The input method service is looked up by its name string and cast before being stored.
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    // Each store and manager comes from its own getInstance factory; every call except the one on
    // Application_ receives this activity as its context.
    this.application = Application_.getInstance();
    this.sessionManager = SessionManager.getInstance(this);
    this.userStore = UserStore.getInstance(this);
    this.shotStore = ShotStore.getInstance(this);
    this.pushManager = PushManager.getInstance(this);
    this.followStore = FollowStore.getInstance(this);
    this.messageStore = MessageStore.getInstance(this);
    this.imageCache = ImageCache.getInstance((Context) this);
    this.dialogUtils = DialogUtils.getInstance(this);
    this.socialAccounts = SocialAccounts.getInstance(this);
    // A window feature has to be requested before any content is added, so this call comes before
    // both super.onCreate and setContentView.
    requestWindowFeature(1);
    super.onCreate(paramBundle);
    // Puts back the notifier that was current before creation began; this activity stays
    // registered with viewRegistry_, so the setContentView call that follows still reaches
    // onViewChanged.
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Inflating through the overridden setContentView notifies viewRegistry_, so onViewChanged
    // runs at a point where every view in the layout can be found.
    setContentView(com.shots.android.R.layout.a_more_options);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Older platforms do not call onBackPressed on their own
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    // The key event is always passed on to the superclass, whether or not onBackPressed ran above.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // The notification comes after the superclass has set the content, so findViewById in
    // onViewChanged sees the new hierarchy; any later setContentView call repeats the whole
    // binding, including setupViews and updateViews.
    this.viewRegistry_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewRegistry_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewRegistry_.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    // findViewById returns null for an id that is not in the current layout, so any of these
    // fields may end up null.
    this.actionBarContainer = ((RelativeLayout)paramHasViews.findViewById(com.shots.android.R.id.ab_container));
    this.actionBarBackArrow = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
    paramHasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
    paramHasViews.findViewById(com.shots.android.R.id.ab_radar_button);
    this.actionBarRightButton = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.ab_right_button));
    this.actionBarTitle = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.ab_title));
    paramHasViews.findViewById(com.shots.android.R.id.ab_right_icon);
    this.editProfileView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.edit_profile));
    this.termsOfServiceView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.terms_of_service));
    this.instagramTitleView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.instagram_title));
    this.twitterConnectedView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.twitter_connected));
    this.saveOriginalPhotoSwitch = ((Switch)paramHasViews.findViewById(com.shots.android.R.id.switch_save_original_photo));
    this.twitterTitleView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.twitter_title));
    this.privacyPolicyView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.privacy_policy));
    this.socialSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.social_settings));
    this.preferencesSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.preferences_settings));
    this.instagramConnectedView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.instagram_connected));
    this.supportQuestionsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.support_questions));
    this.languageView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.language_view));
    this.languageOptionView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.langauge_option));
    this.logOutView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.log_out));
    this.versionView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.version));
    this.accountView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.account));
    this.instagramIcon = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.instagram_icon));
    this.supportView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.support));
    this.reportAnIssueView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.report_an_issue));
    this.twitterIcon = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.twitter_icon));
    this.createdInLocationView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.created_in_location));
    // Each listener is constructed with this activity; a view missing from the layout is skipped
    // and gets no listener, instead of causing a NullPointerException.
    if (this.twitterIcon != null)
      this.twitterIcon.setOnClickListener(new EditProfileClickListener(this));
    if (this.twitterConnectedView != null)
      this.twitterConnectedView.setOnClickListener(new FollowersClickListener(this));
    if (this.twitterTitleView != null)
      this.twitterTitleView.setOnClickListener(new InstagramClickListener(this));
    // The language row is made clickable as a whole layout; it is found by id here and is not kept
    // in a field.
    View localView = paramHasViews.findViewById(com.shots.android.R.id.language_layout);
    if (localView != null)
      localView.setOnClickListener(new LanguageClickListener(this));
    if (this.termsOfServiceView != null)
      this.termsOfServiceView.setOnClickListener(new TermsClickListener(this));
    if (this.editProfileView != null)
      this.editProfileView.setOnClickListener(new EditProfileLinkListener(this));
    if (this.logOutView != null)
      this.logOutView.setOnClickListener(new LogOutClickListener(this));
    if (this.reportAnIssueView != null)
      this.reportAnIssueView.setOnClickListener(new ReportIssueClickListener(this));
    if (this.supportQuestionsView != null)
      this.supportQuestionsView.setOnClickListener(new SupportClickListener(this));
    if (this.instagramIcon != null)
      this.instagramIcon.setOnClickListener(new InstagramIconClickListener(this));
    if (this.instagramConnectedView != null)
      this.instagramConnectedView.setOnClickListener(new InstagramConnectedClickListener(this));
    if (this.instagramTitleView != null)
      this.instagramTitleView.setOnClickListener(new InstagramTitleClickListener(this));
    if (this.privacyPolicyView != null)
      this.privacyPolicyView.setOnClickListener(new PrivacyPolicyClickListener(this));
    // The action bar and the views are set up only after every field above has been bound and
    // every listener attached.
    setupActionBar();
    setupViews();
    try
    {
      // Passing flags of 0 requests the basic PackageInfo; a versionName of 2.4.1 would be shown
      // as v2.4.1.
      String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      this.versionView.setText("v" + str);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      // If the package lookup throws, the error is logged with an empty tag and the app name is
      // shown in place of a version.
      Log.e("", "Can't set actual app version", localNameNotFoundException);
      this.versionView.setText(this.appName);
    }
    // updateViews runs last, after the version label has been written.
    updateViews();
  }
}
