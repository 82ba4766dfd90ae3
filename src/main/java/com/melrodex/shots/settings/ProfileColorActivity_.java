/*
 * Subclass of ProfileColorActivity that fills its dependency fields, inflates the a_profile_color
 * layout and binds a list of colors. onCreate assigns the fields, including colorAdapter from
 * ColorAdapterProvider, before the superclass onCreate runs. setContentView then notifies
 * viewRegistry_, which calls onViewChanged. onViewChanged binds the action bar views and the
 * colors ListView and runs setupViews and setupActionBar. It then marks the current user's color
 * as selected and attaches the adapter and an item click listener.
 */
package com.melrodex.shots.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.ImageCache;
import com.melrodex.shots.SessionManager;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.data.FollowStore;
import com.melrodex.shots.data.MessageStore;
import com.melrodex.shots.data.ShotStore;
import com.melrodex.shots.data.UserStore;
import com.melrodex.shots.gcm.PushManager;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileColorActivity_ extends ProfileColorActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this activity; every setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewRegistry_ = new OnViewChangedNotifier();

  /**
   * Static factory that returns a new ProfileColorIntentBuilder for the given context.
   */
  public static ProfileColorIntentBuilder newBuilder(Context paramContext)
  {
    return new ProfileColorIntentBuilder(paramContext);
  }

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    // Route view notifications of this activity to its own notifier while it is being created
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewRegistry_);
    this.activityHelper = new ActivityHelper(this);
    // The listener is added to viewRegistry_, the notifier made current just above.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.actionBarTextSize = getResources().getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.sessionManager = SessionManager.getInstance(this);
    this.userStore = UserStore.getInstance(this);
    this.followStore = FollowStore.getInstance(this);
    this.pushManager = PushManager.getInstance(this);
    this.messageStore = MessageStore.getInstance(this);
    this.imageCache = ImageCache.getInstance((Context) this);
    this.shotStore = ShotStore.getInstance(this);
    // The adapter is assigned before super.onCreate, and onViewChanged reuses it each time the
    // content view is set.
    this.colorAdapter = ColorAdapterProvider.getInstance(this);
    // Requested before super.onCreate and before any content is set, as window features must be.
    requestWindowFeature(1);
    super.onCreate(paramBundle);
    // Restores the earlier notifier; this activity stays registered with viewRegistry_, so the
    // setContentView call below still reaches onViewChanged.
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    setContentView(com.shots.android.R.layout.a_profile_color);
  }

  @Override
  public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Older platforms do not call onBackPressed on their own
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public final void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // The notification comes after the content is in place, so onViewChanged can find the colors
    // list by id.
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
    paramHasViews.findViewById(com.shots.android.R.id.ab_shots_icon);
    this.actionBarRightButton = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.ab_right_button));
    this.actionBarBackArrow = ((ImageView)paramHasViews.findViewById(com.shots.android.R.id.ab_back_arrow_navigation));
    paramHasViews.findViewById(com.shots.android.R.id.ab_radar_button);
    this.actionBarContainer = ((RelativeLayout)paramHasViews.findViewById(com.shots.android.R.id.ab_container));
    this.actionBarTitle = ((TextView)paramHasViews.findViewById(com.shots.android.R.id.ab_title));
    paramHasViews.findViewById(com.shots.android.R.id.ab_right_icon);
    this.colorsList = ((ListView)paramHasViews.findViewById(com.shots.android.R.id.colors));
    // In this activity the views are set up before the action bar.
    setupViews();
    setupActionBar();
    // The adapter receives the current user's color as its selection before the list is given the
    // adapter.
    this.colorAdapter.setSelectedColor(Color.ofUser());
    android.support.v4.app.f.a(this, this.colorsList, true);
    // The layout must contain the colors ListView, because colorsList is used here without a null
    // check.
    this.colorsList.setAdapter(this.colorAdapter);
    // setOnItemClickListener replaces any earlier listener, so repeating the binding leaves a
    // single listener on the list.
    this.colorsList.setOnItemClickListener(new ProfileColorItemClickListener(this));
  }
}
