/*
 * Binds ChatActivity's helpers, the userId extra and the a_chat views. onCreate swaps in
 * lifecycleHelper, fills the fields, runs the superclass onCreate, restores the previous notifier
 * and sets the layout. The setContentView overloads then fire lifecycleHelper, so onViewChanged
 * looks up the message list, send button and input, attaches the send click listener and calls
 * initViews then afterViews.
 */
package com.melrodex.shots.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodex.shots.CacheHelper;
import com.melrodex.shots.NavigationHelper;
import com.melrodex.shots.common.utils.UtilsHelper;
import com.melrodex.shots.gcm.GcmHelper;
import com.melrodex.shots.helpers.EventHelper;
import com.melrodex.shots.helpers.PrefsHelper;
import com.melrodex.shots.helpers.SessionHelper;
import com.shots.android.R;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatActivity_
  extends ChatActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    // Runs before super.onCreate, so the superclass already has its helpers and userId when its
    // onCreate executes.
    initFields(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.a_chat);
  }
  
  private void initFields(Bundle paramBundle)
  {
    this.navigationHelper = new NavigationHelper(this);
    // Attaches this activity to lifecycleHelper, which is the current notifier at this point.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readUserIdExtra();
    this.prefsHelper = PrefsHelper.getInstance(this);
    this.sessionHelper = SessionHelper.getInstance(this);
    this.cacheHelper = CacheHelper.getInstance(this);
    this.gcmHelper = GcmHelper.getInstance(this);
    this.eventHelper = EventHelper.getInstance(this);
    this.friendHelper = FriendHelper.getInstance(this);
    this.utilsHelper = UtilsHelper.getInstance(this);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every overload notifies lifecycleHelper, so each call looks up the views again and reruns
    // initViews and afterViews.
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
  
  public static ChatIntentBuilder createIntent(Context paramContext)
  {
    return new ChatIntentBuilder(paramContext);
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
    this.messageList = ((ListView)hasViews.findViewById(R.id.list));
    this.sendButton = ((TextView)hasViews.findViewById(R.id.send));
    this.messageInput = ((EditText)hasViews.findViewById(R.id.newMessage));
    View localView = hasViews.findViewById(R.id.send);
    // The click listener is set only when the layout has a send view.
    if (localView != null) {
      localView.setOnClickListener(new SendClickListener(this));
    }
    initViews();
    afterViews();
  }
  
  private void readUserIdExtra()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null) {
      // userId changes only when the extras contain the key; otherwise it keeps its prior value,
      // and getLong gives 0 if the stored value is not a long.
      if (localBundle.containsKey("userId")) {
        this.userId = localBundle.getLong("userId");
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Rereads userId after super.setIntent so it follows the new intent's extras.
    readUserIdExtra();
  }
}
