/*
 * Abstract base for the app's screens that ties the Android lifecycle to the app's services: local
 * broadcast receivers, the event bus, the chat socket service binding, analytics and deep-link
 * sessions, the bottom menu overlay, and soft-keyboard detection. Registrations are paired by
 * lifecycle step: receivers added in onCreate are removed in onDestroy, the event bus and two
 * receivers are active only between onResume and onPause, and the chat service is bound in onStart
 * and unbound in onStop. Pending share data lives in static fields shared by every instance, so a
 * share started on one screen is finished by whichever screen resumes next.
 */
package com.melrodex.shots;

import android.app.ActionBar;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.d.a_2;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.api.ShareService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.apiEvent.BadgeCountUpdatedEvent;
import com.melrodex.shots.apiEvent.InitEvent;
import com.melrodex.shots.apiEvent.LoadBuddyEvent;
import com.melrodex.shots.apiEvent.LogoutAPIEvent;
import com.melrodex.shots.chat.ShotsSocketService_;
import com.melrodex.shots.chat.SocketService;
import com.melrodex.shots.chat.events.IgnoreUnreadMessagesEvent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.BadgeStore;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.data.NotificationRepository;
import com.melrodex.shots.events.ColorChangedEvent;
import com.melrodex.shots.events.SingleMessageReceivedEvent;
import com.melrodex.shots.events.ToggleMenuPanelEvent;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.timeline.TimelineActionListener;
import com.melrodex.shots.timeline.TimelineFragment;
import com.melrodex.shots.ui.components.BottomMenu;
import com.melrodex.shots.ui.components.ProgressDialogHelper;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.util.LangUtils;
import com.melrodex.shots.views.ChangeLanguageView;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import com.google.analytics.tracking.android.EasyTracker;
import io.branch.referral.Branch;

import java.util.Locale;

import org.androidannotations.annotations.UiThread;

public abstract class ShotsBaseActivity extends FragmentActivity implements TimelineActionListener
{
	  static final String TAG = ShotsBaseActivity.class.getSimpleName();
	  public final ProgressDialogHelper progressHandler = new ProgressDialogHelper();
	  /**
	   * The static share fields are reset together by onPrimaryAction and onSecondaryAction; they
	   * persist across activity instances.
	   */
	  static String shareText = "";
	  static String shareUrl = "";
	  static long shareId = 0L;
	  /**
	   * 0 means nothing pending; onResume treats 1 as "flush the share queue" and 2 as "show the
	   * tweet dialog with shareText + shareUrl".
	   */
	  static int pendingShareAction = 0;
	  /**
	   * The first child of the platform content frame, set by attachLayoutListener and read by
	   * KeyboardLayoutListener to measure heights.
	   */
	  ViewGroup contentView;
	  public InputMethodManager inputMethodManager;
	  protected ConnectivityManager connectivityManager;
	  protected MobileAppTrackerHelper lifecycleTracker;
	  protected HockeyAppHelper sessionStarter;
	  protected CurrentUserRepository userManager;
	  protected BuddyRepository dataStore;
	  public AppPreferences preferences;
	  protected GcmRegistrar gcmRegistration;
	  protected MessageRepository timelineRefresher;
	  protected BadgeStore badgeManager;
	  protected NotificationRepository sessionStore;
	  protected LangUtils languageHelper;
	  protected int actionBarTextSize;
	  /**
	   * Set by ChatServiceConnection2 once binding completes, so it stays null until then.
	   */
	  SocketService chatConnection;
	  public AppFonts typefaces;
	  private BottomMenu bottomMenu;
	  protected DeviceUtils screenUtils;
	  /**
	   * While true, refreshBottomMenu does nothing; IgnoreUnreadMessagesEvent clears it.
	   */
	  private boolean ignoreUnreadMessages;
	  final boolean enableBottomMenu;
	  final boolean enableSideMenu;
	  /**
	   * When true, onCreate builds no bottom menu and refreshBottomMenu skips its work.
	   */
	  final boolean bottomMenuDisabled;
	  /**
	   * Guards onStart against binding twice and onStop against unbinding when not bound.
	   */
	  boolean isServiceBound;
	  public volatile boolean isActive;
	  /**
	   * Volatile so other threads see the current pause state; true from construction until the
	   * first onResume.
	   */
	  volatile boolean isPaused;
	  private boolean isDestroyed;
	  private boolean suppressPauseTracking;
	  public EventBus eventBus;
	  public ShareHandler shareHandler;
	  int shareState;
	  /**
	   * Ensures the global layout listener is added at most once and removed in onDestroy only if
	   * it was added.
	   */
	  private boolean layoutListenerAttached;
	  private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
	  
	  /**
	   * Called by KeyboardLayoutListener with the keyboard height in pixels; subclasses override
	   * to adjust layout.
	   */
	  protected void onKeyboardShown(int keyboardHeight) {}
	  
	  protected void onKeyboardHidden() {}
	  
	  /**
	   * Call only after setContentView, because it takes child 0 of the content frame and
	   * registers the keyboard listener on it.
	   */
	  protected final void attachLayoutListener()
	  {
	    if (!this.layoutListenerAttached)
	    {
	      // 16908290 is android.R.id.content
	      this.contentView = ((ViewGroup) ((ViewGroup) findViewById(16908290)).getChildAt(0));
	      this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardLayoutListener);
	      this.layoutListenerAttached = true;
	    }
	  }
	  
	  public void onEvent(IgnoreUnreadMessagesEvent event)
	  {
	    this.ignoreUnreadMessages = false;
	  }
	  
	  public void onEvent(SingleMessageReceivedEvent event)
	  {
	    refreshBottomMenu();
	  }
	  
	  @UiThread
	  public void refreshBottomMenu()
	  {
	    if ((this.bottomMenu != null) && (!this.bottomMenuDisabled) && (!this.ignoreUnreadMessages)) {
	      this.timelineRefresher.hasUnreadThreads();
	      BottomMenu.preload();
	    }
	  }
	  
	  public ShotsBaseActivity()
	  {
	    this(true, false, false);
	  }
	  
	  /**
	   * Every receiver and the service connection are created once here, so the same objects that
	   * are registered later can be passed to unregisterReceiver and unbindService.
	   */
	  public ShotsBaseActivity(boolean enableBottomMenu, boolean enableSideMenu, boolean bottomMenuDisabled)
	  {
	    this.isActive = false;
	    this.isServiceBound = false;
	    this.isPaused = true;
	    this.isDestroyed = false;
	    this.suppressPauseTracking = false;
	    this.eventBus = EventBus.getDefault();
	    this.shareHandler = new ShareHandler();
	    this.shareState = 1;
	    this.layoutListenerAttached = false;
	    this.keyboardLayoutListener = new KeyboardLayoutListener(this);
	    this.shareCopyReceiver = new ShareStatusReceiver(this);
	    this.twitterShareReceiver = new TwitterShareReceiver(this);
	    this.languageReceiver = new FinishReceiver(this);
	    this.signOutReceiver = new LogoutReceiver(this);
	    this.signInReceiver = new ClosePageReceiver(this);
	    this.activityRefreshReceiver = new AlertDialogReceiver(this);
	    this.userUpdateFailedReceiver = new UserServiceErrorReceiver(this);
	    this.chatServiceConnection = new ChatServiceConnection2(this);
	    this.enableBottomMenu = enableBottomMenu;
	    this.enableSideMenu = enableSideMenu;
	    this.bottomMenuDisabled = bottomMenuDisabled;
	  }
	  
	  @Override
	  protected void onSaveInstanceState(Bundle outState)
	  {
	    // Instance state is only saved up to API level 11.
	    if (Build.VERSION.SDK_INT <= 11) {
	      super.onSaveInstanceState(outState);
	    }
	  }
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    ActivityRegistry.getInstance((Context) this).register(this);
	    
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.signInReceiver, new IntentFilter("com.melrodex.shots.model.User.SIGN_IN"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.signOutReceiver, new IntentFilter("com.melrodex.shots.model.User.SIGN_OUT"));
	    // SHERE_START and SHERE_FINISH go to both share receivers;
	    // LocalBroadcastManager.unregisterReceiver drops every filter of a receiver, so one call
	    // per receiver in onDestroy is enough.
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.twitterShareReceiver, new IntentFilter("com.melrodex.shots.api.ShareService.SHERE_START"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.twitterShareReceiver, new IntentFilter("com.melrodex.shots.api.ShareService.SHERE_FINISH"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.twitterShareReceiver, new IntentFilter("com.melrodex.shots.api.ShareService.SHERE_TWITTER_FAILED"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.shareCopyReceiver, new IntentFilter("com.melrodex.shots.api.ShareService.SHERE_START"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.shareCopyReceiver, new IntentFilter("com.melrodex.shots.api.ShareService.SHERE_FINISH"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.shareCopyReceiver, new IntentFilter("com.melrodex.shots.api.ShareService.COPY_FAILED"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.shareCopyReceiver, new IntentFilter("com.melrodex.shots.api.ShareService.COPY_SMS_FAILED"));
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.languageReceiver, new IntentFilter("com.shots.android.app.language.update"));
	    this.screenUtils = DeviceUtils.getInstance(this);
	    this.typefaces = FontFactory.getFonts(this);
	    Bundle extras = getIntent().getExtras();
	    // A language chosen in ChangeLanguageView arrives as an extra on the launching intent and
	    // is applied before the device-locale check.
	    if ((extras != null) && (extras.containsKey(ChangeLanguageView.TO_CHANGE_LANGUAGE_EXTRA)))
	    {
	      LangUtils.Language ketToChangeLanguageExtra = (LangUtils.Language)extras.getSerializable(ChangeLanguageView.TO_CHANGE_LANGUAGE_EXTRA);
	      this.languageHelper.setLanguage(ketToChangeLanguageExtra);
	    }
	    String locale = Locale.getDefault().getLanguage();
	    // Example: stored "en" and device locale "de" store "de" and reapply the language; an
	    // empty stored value on first launch triggers the same path.
	    if ((TextUtils.isEmpty(this.preferences.getDeviceLanguage().get())) || (!locale.equals(this.preferences.getDeviceLanguage().get())))
	    {
	      this.preferences.getDeviceLanguage().put(locale);
	      this.languageHelper.applyLanguage();
	    }
	    if (!this.bottomMenuDisabled)
	    {
	      UserSession user = this.userManager.getCachedUser();
	      // The menu needs the cached user's own timeline id, so without a cached user no menu is
	      // built, although badges are still updated.
	      if (user != null)
	      {
	        TimeLineId selfTimelineId = new TimeLineId(user.getUserId(), user.getUsername(), TimeLineId.Type.User);
	        this.bottomMenu = new BottomMenu(this, selfTimelineId);
	        ((FrameLayout)getWindow().getDecorView()).addView(this.bottomMenu);
	      }
	      updateBadges();
	    }
	    this.sessionStarter.checkForUpdates();
	  }
	  
	  /**
	   * Runs from onCreate, onResume and BadgeCountUpdatedEvent.
	   */
	  @UiThread
	  public void updateBadges()
	  {
	     badgeManager.getBadgeCount("messages");
	    if (this.bottomMenu != null) {
	      BottomMenu.release();
	    }
	  }
	  
	  public void onEvent(BadgeCountUpdatedEvent event)
	  {
	    updateBadges();
	  }
	  
	  /**
	   * True from the start of onDestroy, so callbacks that arrive during teardown can tell the
	   * activity is going away.
	   */
	  public final boolean wasDestroyed()
	  {
	    return this.isDestroyed;
	  }
	  
	  @Override
	  protected void onDestroy()
	  {
	    this.isDestroyed = true;
	    
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.signInReceiver);
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.signOutReceiver);
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.twitterShareReceiver);
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.shareCopyReceiver);
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.languageReceiver);
	    // Clears the activity given to shareHandler in onResume, so it no longer refers to this
	    // destroyed instance.
	    this.shareHandler.setActivity((Activity) null);
	    a_2.c("activityLifeCycle", getClass().getName() + " destroyed");
	    
	    super.onDestroy();
	    ActivityRegistry.getInstance((Context) this).unregister(this);
	    // contentView is set only by attachLayoutListener, so removal is tied to the flag that
	    // records that call.
	    if (this.layoutListenerAttached) {
	      this.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this.keyboardLayoutListener);
	    }
	  }
	  
	  @Override
	  protected void onResume()
	  {
	    super.onResume();
	    a_2.c("activityLifeCycle", getClass().getName() + " resumed");
	    this.isActive = false;
	    
	    // Registration here and unregistration in onPause mean the onEvent handlers receive events
	    // only while this screen is in the foreground.
	    this.eventBus.register(this);
	    refreshBottomMenu();
	    this.isPaused = false;
	    this.sessionStarter.checkForCrashes();
	    
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.activityRefreshReceiver, UserSession.alertIntentFilter());
	    LocalBroadcastManager.getInstance(this).registerReceiver(this.userUpdateFailedReceiver, new IntentFilter("com.melrodex.shots.api.UserService.UPDATE_USER_INFO_FAILED"));
	    
	    this.shareHandler.setActivity(this);
	    // The pending action is reset before it is acted on, so a later resume does not repeat it.
	    if (pendingShareAction == 1)
	    {
	      pendingShareAction = 0;
	      this.shareHandler.flushQueue();
	    }
	    else if (pendingShareAction == 2)
	    {
	      pendingShareAction = 0;
	      TimelineFragment.newInstance(shareText + shareUrl).show(getFragmentManager(),
	        "tweetShare");
	    }
	    // A deep-link sender id stays stored until a follow succeeds: with the buddy already known
	    // it is followed and cleared at once; otherwise followUser loads it, and the
	    // LoadBuddyEvent handler completes the follow and clears the id.
	    if ((this.userManager.getCachedUser() != null) && (this.userManager.getCachedUser().getUserId() != 0L) && (this.preferences.getSenderIdFromBranchIo().get() != 0L))
	    {
	      long followUserId = this.preferences.getSenderIdFromBranchIo().get();
	      BuddyWrapper buddyToFollow = this.dataStore.getBuddy(followUserId);
	      if (buddyToFollow == null) {
	        BuddyWrapper.followUser(followUserId, this, true, new FlowEvent(Screen.HOME, new ChatFlowArgs(followUserId)));
	      } else {
	        buddyToFollow.markRequestSent(true);
	        buddyToFollow.follow(new FlowEvent(Screen.HOME, new ChatFlowArgs(followUserId)));
	        this.preferences.getSenderIdFromBranchIo().put(0L);
	      }
	    }
	    this.badgeManager.fetchBadgeCounters();
	    
	    updateBadges();
	    
	    this.lifecycleTracker.start2(this);
	  }
	  
	  @Override
	  protected void onNewIntent(Intent intent)
	  {
	    super.onNewIntent(intent);
	    // Replacing the stored intent lets later getIntent() calls, such as the Branch session
	    // setup in onStart, see the newest data.
	    setIntent(intent);
	  }
	  
	  @Override
	  protected void onPause()
	  {
	    // Set before the receivers and bus are released, so code checking isPaused stops treating
	    // the screen as foreground first.
	    this.isPaused = true;
	    this.shareHandler.pause();
	    
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.activityRefreshReceiver);
	    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.userUpdateFailedReceiver);
	    this.eventBus.unregister(this);
	    
	    super.onPause();
	    // Records wall-clock milliseconds of leaving the foreground unless setSkipPauseTracking
	    // was called on this instance.
	    if (!this.suppressPauseTracking) {
	      this.preferences.getBackgroundTime().put(System.currentTimeMillis());
	    }
	    a_2.c("activityLifeCycle", getClass().getName() + " paused");
	  }
	  
	  @Override
	  protected void onStart()
	  {
	    super.onStart();
	    
	    EasyTracker gaInstance = EasyTracker.getInstance((Context) this);
	    UserSession user = this.userManager.getCachedUser();
	    // The analytics user id is set only for a logged-in user and before activityStart, so the
	    // screen hit carries it.
	    if ((user != null) && (user.isLoggedIn())) {
	      gaInstance.set("&uid", String.valueOf(user.getUserId()));
	    }
	    gaInstance.activityStart(this);
	    Branch.getInstance().initSession(new BranchCallback(this), getIntent().getData(), this);
	    if (!this.isServiceBound) {
	      // Flag 1 is Context.BIND_AUTO_CREATE, which creates the socket service if it is not
	      // already running.
	      bindService(new Intent(this, ShotsSocketService_.class), this.chatServiceConnection, 1);
	    }
	  }
	  
	  public void onEvent(InitEvent initEvent)
	  {
	    // Reconnects the socket only after a successful init while bound, and only if it is not
	    // already connected.
	    if ((initEvent.success) && (this.isServiceBound))
	    {
	      refreshBottomMenu();
	      if ((this.chatConnection != null) && (!this.chatConnection.connected)) {
	        this.chatConnection.connectIfNeeded();
	      }
	    }
	  }
	  
	  public void onEvent(LogoutAPIEvent event)
	  {
	    if (this.chatConnection != null) {
	      this.chatConnection.stopSocket();
	    }
	  }
	  
	  @Override
	  protected void onStop()
	  {
	    // isServiceBound is cleared here because Android does not call onServiceDisconnected on a
	    // normal unbindService.
	    super.onStop();
	    
	    EasyTracker gaInstance = EasyTracker.getInstance((Context) this);
	    UserSession user = this.userManager.getCachedUser();
	    if ((user != null) && (user.isLoggedIn())) {
	      gaInstance.set("&uid", String.valueOf(user.getUserId()));
	    }
	    gaInstance.activityStop(this);
	    Branch.getInstance(this).closeSession();
	    if (this.isServiceBound)
	    {
	      unbindService(this.chatServiceConnection);
	      this.isServiceBound = false;
	    }
	  }
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item)
	  {
	    boolean consumed;
	    switch (item.getItemId())
	    {
	    case 16908332: // android.R.id.home
	      // Home acts as back unless the activity is finishing or destroyed; either way the item
	      // counts as handled.
	      if ((!isFinishing()) && (!this.isDestroyed)) {
	        try
	        {
	          onBackPressed();
	        }
	        catch (IllegalStateException e)
	        {
	          Log.e(TAG, e.toString());
	          onBackPressed();
	          getFragmentManager().beginTransaction().commitAllowingStateLoss();
	        }
	      }
	      consumed = true;
	      break;
	    default: 
	      consumed = super.onOptionsItemSelected(item);
	    }
	    return consumed;
	  }
	  
	  protected final void styleActionBar(int actionBarColor)
	  {
	    // getIdentifier returns 0 when the platform has no action_bar_title id, which skips the
	    // title styling.
	    int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
	    if (titleId > 0)
	    {
	      TextView titleTextView = (TextView)findViewById(titleId);
	      if (titleTextView != null)
	      {
	        titleTextView.setTextColor(-1);
	        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so actionBarTextSize is taken as raw pixels.
	        titleTextView.setTextSize(0, this.actionBarTextSize);
	        titleTextView.setTypeface(this.typefaces.titleTypeface);
	      }
	    }
	    ActionBar actionBar = getActionBar();
	    if (actionBar == null)
	    {
	      a_2.c(TAG, "Can't find action bar on activity " + getClass().getSimpleName());
	    }
	    else
	    {
	      actionBar.setBackgroundDrawable(new ColorDrawable(actionBarColor));
	      ImageView arrowBackButton = null;
	      
	      // 16908332 is android.R.id.home
	      View homeView = findViewById(16908332);
	      if (homeView != null) {
	        // The first child of the home view's parent is treated as the up-arrow image and must
	        // be an ImageView.
	        arrowBackButton = (ImageView)((ViewGroup)homeView.getParent()).getChildAt(0);
	      }
	      if (arrowBackButton != null)
	      {
	        arrowBackButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_arrow_navigation));
	        
	        arrowBackButton.setPadding(getResources().getDimensionPixelSize(R.dimen.back_arrow_padding), 0, getResources().getDimensionPixelSize(R.dimen.back_arrow_padding), 0);
	      }
	    }
	  }
	  
	  /**
	   * Slides the menu down by its own height and sets its active flag, which here marks the menu
	   * as hidden.
	   */
	  @UiThread
	  public void hideBottomMenu()
	  {
	    if (this.bottomMenu != null)
	    {
	      int bottomMenuHeight = getResources().getDimensionPixelSize(R.dimen.bottom_menu_panel_height);
	      this.bottomMenu.animate().translationY(bottomMenuHeight);
	      this.bottomMenu.setActive(true);
	    }
	  }
	  
	  @UiThread
	  public void showBottomMenu()
	  {
	    // Only a menu hidden by hideBottomMenu is slid back, and clearing the flag makes repeated
	    // calls no-ops.
	    if ((this.bottomMenu != null) && (this.bottomMenu.isActive()))
	    {
	      int bottomMenuHeight = getResources().getDimensionPixelSize(R.dimen.bottom_menu_panel_height);
	      this.bottomMenu.animate().translationY(0.0F);
	      this.bottomMenu.setActive(false);
	    }
	  }
	  
	  public void onEvent(ToggleMenuPanelEvent event)
	  {
	    // The event's own state is not read; the constant is never null, so the panel is always shown.
	    ToggleMenuPanelEvent.TOGGLE_STATE toggle = ToggleMenuPanelEvent.TOGGLE_STATE.HIDE;
	    if (toggle == null) {
	      hideBottomMenu();
	    } else {
	      showBottomMenu();
	    }
	  }
	  
	  public final boolean isPaused()
	  {
	    return this.isPaused;
	  }
	  
	  /**
	   * Starts a photo share of the pending text, picking the final share argument by whether
	   * shareId is set, then clears all pending share state so it cannot be sent again.
	   */
	  @Override
	  public final void onPrimaryAction()
	  {
	    if (shareId != 0L) {
	      ShareService_.create(this).share(shareId, "photo", shareText, 1).start();
	    } else {
	      ShareService_.create(this).share(shareId, "photo", shareText, 6).start();
	    }
	    shareId = 0L;
	    shareText = "";
	    shareUrl = "";
	    pendingShareAction = 0;
	    this.progressHandler.dismiss(this);
	  }
	  
	  /**
	   * Drops the pending share without sending it and hides the progress dialog.
	   */
	  @Override
	  public final void onSecondaryAction()
	  {
	    shareId = 0L;
	    shareText = "";
	    shareUrl = "";
	    pendingShareAction = 0;
	    this.progressHandler.dismiss(this);
	  }
	  
	  private BroadcastReceiver shareCopyReceiver;
	  
	  public void onEvent(ColorChangedEvent event) {}
	  
	  private BroadcastReceiver twitterShareReceiver;
	  
	  /**
	   * After any call, onPause stops recording background time for this instance.
	   */
	  protected final void setSkipPauseTracking(boolean newValue)
	  {
	    this.suppressPauseTracking = true;
	  }
	  
	  private final BroadcastReceiver languageReceiver;
	  private BroadcastReceiver signOutReceiver;
	  private BroadcastReceiver signInReceiver;
	  private final BroadcastReceiver activityRefreshReceiver;
	  private final BroadcastReceiver userUpdateFailedReceiver;
	  private ServiceConnection chatServiceConnection;
	  
	  protected static void showSignupError(Context context, Intent intent)
	  {
	    // A missing error code reads as -1; code and description are turned into one message for a
	    // short toast.
	    int status = intent.getIntExtra("com.melrodex.shots.api.SignupService.ERROR_CODE", -1);
	    String description = intent.getStringExtra("com.melrodex.shots.api.SignupService.DESCRIPTION");
	    String message = a_2.a(context, status, description);
	    Toaster.showShortToastText(message, context);
	  }
	  
	  /**
	   * Delivered on the main thread; finishes the deferred deep-link follow begun in onResume and
	   * clears the stored sender id so it runs once.
	   */
	  public void onEventMainThread(LoadBuddyEvent event)
	  {
	    if (event.isLoaded())
	    {
	      BuddyWrapper buddy = this.dataStore.getBuddy(event.getBuddyId());
	      if (buddy != null)
	      {
	        buddy.markRequestSent(true);
	        buddy.follow(event.getSource());
	        this.preferences.getSenderIdFromBranchIo().put(0L);
	      }
	    }
	  }
	}
