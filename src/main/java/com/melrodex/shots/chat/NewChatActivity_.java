/*
 * Binds NewChatActivity's helpers and its mutual friends list. onCreate makes lifecycleHelper
 * current, fills navigationHelper and the helper singletons, runs the superclass onCreate,
 * restores the previous notifier and sets a_new_chat. The setContentView overloads fire
 * lifecycleHelper, whose onViewChanged finds the list and then calls initViews and afterViews.
 */
package com.melrodex.shots.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrodex.shots.CacheHelper;
import com.melrodex.shots.NavigationHelper;
import com.melrodex.shots.api.ApiHelper;
import com.melrodex.shots.gcm.GcmHelper;
import com.melrodex.shots.helpers.PrefsHelper;
import com.melrodex.shots.helpers.SessionHelper;
import com.shots.android.R;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewChatActivity_
  extends NewChatActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    // Runs before super.onCreate, so the superclass already has its helpers when its onCreate
    // executes.
    initFields(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.a_new_chat);
  }
  
  private void initFields(Bundle paramBundle)
  {
    this.navigationHelper = new NavigationHelper(this);
    // Attaches this activity to lifecycleHelper, which is the current notifier at this point.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.prefsHelper = PrefsHelper.getInstance(this);
    this.cacheHelper = CacheHelper.getInstance(this);
    this.gcmHelper = GcmHelper.getInstance(this);
    this.sessionHelper = SessionHelper.getInstance(this);
    this.apiHelper = ApiHelper.getInstance(this);
    this.accountHelper = AccountHelper.getInstance(this);
    this.friendsHelper = FriendsHelper.getInstance(this);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every overload notifies lifecycleHelper, so each call looks up the list again and reruns the
    // init methods.
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  public static NewChatIntentBuilder createIntent(Context paramContext)
  {
    return new NewChatIntentBuilder(paramContext);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5, a non-repeated key code 4, the back key, is sent to onBackPressed; the
    // event still reaches super afterwards.
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // The field is null if the current layout lacks the mutual_friends id, and initViews and
    // afterViews still run after the lookup.
    this.mutualFriendsList = ((ListView)hasViews.findViewById(R.id.mutual_friends));
    initViews();
    afterViews();
  }
}
