/*
 * Binds ChatsActivity's helpers, the a_chats views and the new-chat menu. onCreate makes
 * lifecycleHelper current, fills the inflater and helpers, runs the superclass onCreate, restores
 * the old notifier and sets the layout. Setting the layout fires onViewChanged, which finds the
 * refresh layout and chat list and then calls initViews and afterViews.
 */
package com.melrodex.shots.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melrodex.shots.CacheHelper;
import com.melrodex.shots.NavigationHelper;
import com.melrodex.shots.gcm.GcmHelper;
import com.melrodex.shots.helpers.PrefsHelper;
import com.melrodex.shots.helpers.SessionHelper;
import com.shots.android.R;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatsActivity_
  extends ChatsActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    // Fields are set before super.onCreate so the superclass can use them there.
    initFields(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.a_chats);
  }
  
  private void initFields(Bundle paramBundle)
  {
    this.navigationHelper = new NavigationHelper(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Looks up the layout inflater system service by its string name and casts it.
    this.inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    this.prefsHelper = PrefsHelper.getInstance(this);
    this.gcmHelper = GcmHelper.getInstance(this);
    this.sessionHelper = SessionHelper.getInstance(this);
    this.cacheHelper = CacheHelper.getInstance(this);
    this.chatsHelper = ChatsHelper.getInstance(this);
    this.chatCache = ChatCache.getInstance(this);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each overload fires lifecycleHelper, so the views are looked up again after every content
    // change.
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
  
  public static ChatsIntentBuilder createIntent(Context paramContext)
  {
    return new ChatsIntentBuilder(paramContext);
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
    // Either field stays null if the layout lacks its id.
    this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(R.id.ptr_layout));
    this.chatList = ((ListView)hasViews.findViewById(R.id.list));
    initViews();
    afterViews();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    // Inflates the new-chat menu into the menu first, then returns whatever the superclass
    // onCreateOptionsMenu returns.
    getMenuInflater().inflate(R.menu.new_chat_menu, paramMenu);
    return super.onCreateOptionsMenu(paramMenu);
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    boolean bool = true;
    // The superclass gets the item first; the id is checked here only when it returns false.
    if (!super.onOptionsItemSelected(paramMenuItem))
    {
      int i = paramMenuItem.getItemId();
      // For example, a tap on action_new_chat that the superclass does not handle calls
      // startNewChat and returns true; any other unhandled id returns false.
      if (i == R.id.action_new_chat) {
        startNewChat();
      } else {
        bool = false;
      }
    }
    return bool;
  }
}
