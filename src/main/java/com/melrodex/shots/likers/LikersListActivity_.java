/*
 * Subclass of LikersListActivity that fills its fields before the parent's onCreate runs, binds
 * the swipe-refresh layout and autoload list once a content view is set, and moves loadLikers and
 * displayResult onto other threads. onCreate reads the optional "resourceId" extra and fetches the
 * manager singletons, then sets the a_likers_list layout. Every setContentView overload fires
 * onViewChanged, which binds the views and then calls setupViews and setupLikersList. loadLikers
 * hands a LoadLikersTask to BackgroundExecutor, and displayResult posts a DisplayResultRunnable to
 * the main thread; both come back through the static helpers to the parent's own code.
 */
package com.melrodex.shots.likers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.AppController;
import com.melrodex.shots.ShotsPrefs;
import com.melrodex.shots.content.ContentManager;
import com.melrodex.shots.gcm.GcmManager;
import com.melrodex.shots.managers.LikesManager;
import com.melrodex.shots.managers.SessionManager;
import com.melrodex.shots.managers.SettingsManager;
import com.melrodex.shots.ui.components.ListViewWithAutoload;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LikersListActivity_
  extends LikersListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted here run on the UI thread whichever thread calls
   * displayResult.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  // Lets DisplayResultRunnable and LoadLikersTask reach the superclass implementations
  static void callSuperLoadLikers(LikersListActivity_ activity)
  {
    activity.superLoadLikers();
  }
  
  static void callSuperDisplayResult(LikersListActivity_ activity, String result)
  {
    activity.superDisplayResult(result);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this activity's notifier the current one so that the registerOnViewChangedListener
    // call inside initialize attaches to it; the previous notifier is put back once super.onCreate
    // returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    // Runs before super.onCreate so prefs, resourceId and the managers are already set if the
    // parent's onCreate reads them.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here fires onViewChanged through the overload below, which binds the
    // views.
    setContentView(com.shots.android.R.layout.a_likers_list);
  }
  
  private void initialize(Bundle savedInstanceState)
  {
    this.prefs = new ShotsPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readResourceId();
    this.gcmManager = GcmManager.getInstance(this);
    this.sessionManager = SessionManager.getInstance(this);
    this.appController = AppController.getInstance(this);
    this.settingsManager = SettingsManager.getInstance(this);
    this.likesManager = LikesManager.getInstance(this);
    this.contentManager = ContentManager.getInstance(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The notify comes after the view is attached, so the findViewById calls in onViewChanged can
    // find the inflated children.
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
  
  public static LikersListIntentBuilder create(Context context)
  {
    return new LikersListIntentBuilder(context);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the back key is not routed to onBackPressed() by the framework
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      // keyCode 4 is KeyEvent.KEYCODE_BACK; a repeat count of 0 limits this to the first press of
      // a held key, and the event still goes on to super.onKeyDown.
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.refreshLayout = ((SwipeRefreshLayout)hasViews.findViewById(com.shots.android.R.id.ptr_layout));
    this.likersList = ((ListViewWithAutoload)hasViews.findViewById(com.shots.android.R.id.likers));
    setupViews();
    setupLikersList();
  }
  
  private void readResourceId()
  {
    Bundle extras = getIntent().getExtras();
    // Without the extra, resourceId keeps whatever value it already had, such as one read from an
    // earlier intent.
    if ((extras != null) && (extras.containsKey("resourceId"))) {
      this.resourceId = extras.getLong("resourceId");
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reads the extra so resourceId follows the replacement intent.
    readResourceId();
  }
  
  @Override
  public void displayResult(String result)
  {
    this.mainHandler.post(new DisplayResultRunnable(this, result));
  }
  
  @Override
  public void loadLikers()
  {
    // The real work runs in the parent's loadLikers, reached through superLoadLikers, so this
    // override is not entered again from the background thread.
    BackgroundExecutor.execute(new LoadLikersTask(this, "", 0, ""));
  }
  
  private void superLoadLikers()
  {
    // Must call super rather than loadLikers, or each task would just schedule another task.
    super.loadLikers();
  }
  
  private void superDisplayResult(String result)
  {
    super.displayResult(result);
  }
}
