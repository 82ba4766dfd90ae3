/*
 * Subclass of NotificationSettingsActivity that fills its dependency fields, inflates the
 * a_push_notifications layout and binds the push notification settings views. onCreate assigns the
 * fields and calls the superclass onCreate while viewRegistry_ is the current notifier, so this
 * activity is registered as a listener on it. setContentView then notifies the notifier, and
 * onViewChanged runs. onViewChanged stores the option labels, check images and the message switch
 * in inherited fields and attaches a click listener to each row layout it finds. It then runs
 * setupActionBar, setupViews and updateViews in that order. Any later setContentView call repeats
 * the whole binding.
 */
package com.melrodex.shots.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.ImageCache;
import com.melrodex.shots.SessionManager;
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

public final class NotificationSettingsActivity_ extends NotificationSettingsActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this instance; onCreate registers the activity with it, and every
   * setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewRegistry_ = new OnViewChangedNotifier();

  /**
   * Static factory that returns a new NotificationIntentBuilder bound to the given context on each
   * call.
   */
  public static NotificationIntentBuilder newBuilder(Context paramContext)
  {
    return new NotificationIntentBuilder(paramContext);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // Route view notifications of this activity to its own notifier while it is being created
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewRegistry_);
    this.activityHelper = new ActivityHelper(this);
    // The listener is added to viewRegistry_, the notifier made current just above, and not to the
    // one that was current before.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // These inherited fields are assigned before super.onCreate, so the superclass onCreate
    // already finds them set.
    this.actionBarTextSize = getResources().getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.sessionManager = SessionManager.getInstance(this);
    this.shotStore = ShotStore.getInstance(this);
    this.imageCache = ImageCache.getInstance((Context) this);
    this.pushManager = PushManager.getInstance(this);
    this.followStore = FollowStore.getInstance(this);
    this.userStore = UserStore.getInstance(this);
    this.messageStore = MessageStore.getInstance(this);
    this.dialogUtils = DialogUtils.getInstance(this);
    // Window features must be requested before content is added, which is why this call comes
    // before super.onCreate and the setContentView call below.
    requestWindowFeature(1);
    super.onCreate(paramBundle);
    // Restores the earlier notifier; the registration with viewRegistry_ stays in place, so the
    // notification from setContentView still arrives here.
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // The overridden setContentView notifies viewRegistry_ right after inflation, and that
    // notification runs onViewChanged.
    setContentView(com.shots.android.R.layout.a_push_notifications);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Older platforms do not call onBackPressed on their own
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    // The event always continues to the superclass handler, whether or not onBackPressed ran.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // The notification comes after the superclass has set the content, so findViewById in
    // onViewChanged sees the newly inflated hierarchy.
    this.viewRegistry_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView)
  {
    super.setContentView(paramView);
    // All three overloads behave alike, so a view passed in directly is bound the same way as an
    // inflated layout resource.
    this.viewRegistry_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    // The layout params are handed to the superclass unchanged before the notification is sent.
    this.viewRegistry_.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews paramHasViews)
  {
    // Each lookup returns null when the id is not in the inflated layout; the results are stored
    // as found, with no check here.
    this.actionBarContainer = ((RelativeLayout)paramHasViews.findViewById(com.shots.android.R.id.ab_container));
    this.actionBarBackArrow = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
    this.actionBarRightButton = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.ab_right_button));
    paramHasViews.findViewById(com.shots.android.R.id.ab_radar_button);
    this.actionBarTitle = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.ab_title));
    paramHasViews.findViewById(com.shots.android.R.id.ab_right_icon);
    paramHasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
    // The ids pair each option label with a check image that shares its stem, for example
    // push_new_likes_off with push_new_likes_off_check; updateViews and the row listeners work
    // through these pairs.
    this.likesPeopleIFollowView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_people_i_follow));
    this.likesSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_settings));
    this.contactsAllView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_contacts_all));
    this.repliesFromEveryoneView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_relpies_from_everyone));
    this.followersPeopleIFollowView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_people_i_follow));
    // The new-message setting is bound as a Switch, unlike the other options, which are bound as a
    // label and a check image.
    this.messagesSwitch = ((Switch)paramHasViews.findViewById(com.shots.android.R.id.push_new_message_on_off_btn));
    this.taggedPeopleIFollowView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_people_i_follow));
    this.messagesSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_messages_settings));
    this.followersAllView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_all));
    this.scrollView = ((ScrollView)paramHasViews.findViewById(com.shots.android.R.id.push_scroll_view));
    this.repliesFromEveryoneCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_relpies_from_everyone_check));
    this.likesOffView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_off));
    this.repliesOffCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_replies_off_check));
    this.followersOffView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_off));
    this.repliesPeopleIFollowCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_replies_people_i_follow_check));
    // This row layout and its divider are kept in fields, unlike the other row layouts, which are
    // looked up only to attach their listeners.
    this.followersPeopleLayout = ((RelativeLayout)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_people_layout));
    this.taggedFromEveryoneView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_from_everyone));
    this.followersPeopleIFollowCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_people_i_follow_check));
    this.contactsOffCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_contacts_off_check));
    this.repliesPeopleIFollowView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_replies_people_i_follow));
    this.followersSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_settings));
    this.repliesOffView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_replies_off));
    // messagesHeaderView gets no lookup of its own; it points to the same TextView as
    // messagesSettingsView, so a change made through either field affects that one view.
    this.messagesHeaderView = this.messagesSettingsView;
    this.contactsAllCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_contacts_all_check));
    this.contactNotificationsSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_contact_notifications_settings));
    this.newMessagesView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_messages));
    this.taggedOffCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_off_check));
    this.taggedOffView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_off));
    this.taggedShotsSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_tagged_shots_settings));
    this.likesPeopleIFollowCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_people_i_follow_check));
    this.likesOffCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_off_check));
    paramHasViews.findViewById(com.shots.android.R.id.push_message_btn_layout);
    this.followersPeopleDivider = paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_people_divider);
    this.taggedFromEveryoneCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_from_everyone_check));
    this.taggedPeopleIFollowCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_people_i_follow_check));
    this.followersOffCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_off_check));
    paramHasViews.findViewById(com.shots.android.R.id.push_message_end_line);
    this.likesFromEveryoneView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_from_everyone));
    this.repliesToYouSettingsView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_replies_to_you_settings));
    this.followersAllCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_followers_all_check));
    this.likesFromEveryoneCheck = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_from_everyone_check));
    this.contactsOffView = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.push_new_contacts_off));
    // Each row layout is found by id and given its listener only if it is present; none of these
    // locals is kept in a field.
    View localView1 = paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_people_layout);
    if (localView1 != null)
      localView1.setOnClickListener(new TaggedPeopleClickListener(this));
    View localView2 = paramHasViews.findViewById(com.shots.android.R.id.push_new_contacts_off_layout);
    if (localView2 != null)
      localView2.setOnClickListener(new ContactsOffClickListener(this));
    // This row reuses the field bound above instead of a new lookup, and is null-checked in the
    // same way as the other rows.
    if (this.followersPeopleLayout != null)
      this.followersPeopleLayout.setOnClickListener(new FollowersPeopleClickListener(this));
    View localView3 = paramHasViews.findViewById(com.shots.android.R.id.push_new_follwers_off_layout);
    if (localView3 != null)
      localView3.setOnClickListener(new FollowersOffClickListener(this));
    View localView4 = paramHasViews.findViewById(com.shots.android.R.id.push_new_replies_people_layout);
    if (localView4 != null)
      localView4.setOnClickListener(new RepliesPeopleClickListener(this));
    View localView5 = paramHasViews.findViewById(com.shots.android.R.id.push_new_follwers_all_layout);
    if (localView5 != null)
      localView5.setOnClickListener(new FollowersAllClickListener(this));
    View localView6 = paramHasViews.findViewById(com.shots.android.R.id.push_new_replies_everyone_layout);
    if (localView6 != null)
      localView6.setOnClickListener(new RepliesEveryoneClickListener(this));
    View localView7 = paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_everyone_layout);
    if (localView7 != null)
      localView7.setOnClickListener(new LikesEveryoneClickListener(this));
    View localView8 = paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_everyone_layout);
    if (localView8 != null)
      localView8.setOnClickListener(new TaggedEveryoneClickListener(this));
    View localView9 = paramHasViews.findViewById(com.shots.android.R.id.push_new_contacts_all_layout);
    if (localView9 != null)
      localView9.setOnClickListener(new ContactsAllClickListener(this));
    View localView10 = paramHasViews.findViewById(com.shots.android.R.id.push_new_replies_off_layout);
    if (localView10 != null)
      localView10.setOnClickListener(new RepliesOffClickListener(this));
    View localView11 = paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_off_layout);
    if (localView11 != null)
      localView11.setOnClickListener(new LikesOffClickListener(this));
    View localView12 = paramHasViews.findViewById(com.shots.android.R.id.push_new_tagged_off_layout);
    if (localView12 != null)
      localView12.setOnClickListener(new TaggedOffClickListener(this));
    View localView13 = paramHasViews.findViewById(com.shots.android.R.id.push_new_likes_people_layout);
    if (localView13 != null)
      localView13.setOnClickListener(new LikesPeopleClickListener(this));
    // setupActionBar, setupViews and updateViews run only after every field and listener is bound,
    // so they can rely on the views; updateViews comes last.
    setupActionBar();
    setupViews();
    updateViews();
  }
}
