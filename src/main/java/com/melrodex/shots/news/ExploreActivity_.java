/*
 * Subclass of ExploreActivity that prepares its fields before the parent's onCreate and then binds
 * the tab strip and view pager once a content view is set. onCreate reads the optional "tabToOpen"
 * extra, fetches the input method service and the manager singletons, and sets the a_explore
 * layout. Each setContentView overload fires onViewChanged, which binds the two views and then
 * calls setupViews and setupPager. setIntent re-reads the extra so a replacement intent can change
 * the tab.
 */
package com.melrodex.shots.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.astuetz.PagerSlidingTabStrip;
import com.melrodex.shots.AppController;
import com.melrodex.shots.ShotsPrefs;
import com.melrodex.shots.api.ApiClient;
import com.melrodex.shots.common.utils.UiUtils;
import com.melrodex.shots.feed.FeedManager;
import com.melrodex.shots.gcm.GcmManager;
import com.melrodex.shots.managers.SessionManager;
import com.melrodex.shots.managers.SettingsManager;

import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExploreActivity_
  extends ExploreActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this activity's notifier so the listener registration in initialize attaches to it,
    // and restores the previous notifier after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    // Runs first so tabToOpen and the managers are set before the parent's onCreate.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(com.shots.android.R.layout.a_explore);
  }
  
  private void initialize(Bundle savedInstanceState)
  {
    this.prefs = new ShotsPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readTabToOpen();
    // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.appController = AppController.getInstance(this);
    this.sessionManager = SessionManager.getInstance(this);
    this.gcmManager = GcmManager.getInstance(this);
    this.settingsManager = SettingsManager.getInstance(this);
    this.uiUtils = UiUtils.getInstance(this);
    this.feedManager = FeedManager.getInstance(this);
    this.apiClient = ApiClient.getInstance(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // onViewChanged runs only after the layout is attached, so its findViewById calls see the
    // inflated views.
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
  
  public static ExploreIntentBuilder create(Context context)
  {
    return new ExploreIntentBuilder(context);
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
  public void onViewChanged(HasViews hasViews)
  {
    this.tabStrip = ((PagerSlidingTabStrip)hasViews.findViewById(com.shots.android.R.id.tabs));
    this.pager = ((ViewPager)hasViews.findViewById(com.shots.android.R.id.pager));
    // Both views are assigned before setupViews and setupPager run, so those methods see them
    // whenever the layout holds both ids.
    setupViews();
    setupPager();
  }
  
  private void readTabToOpen()
  {
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("tabToOpen"))) {
      // The extra must hold an ExploreTab, or the cast throws ClassCastException; without the key
      // tabToOpen keeps its previous value.
      this.tabToOpen = ((ExploreTab)extras.getSerializable("tabToOpen"));
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readTabToOpen();
  }
}
