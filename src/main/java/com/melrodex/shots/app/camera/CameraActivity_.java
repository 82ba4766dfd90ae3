/*
 * Wires CameraActivity to its helpers, layout, views, fragments and threads. onCreate makes
 * lifecycleHelper the current notifier, fills the helper fields and the reactToPost extra, runs
 * the superclass onCreate, then sets the a_shots_container layout. Every setContentView overload
 * notifies this activity, and its onViewChanged binds views, fragments and listeners, then calls
 * initViews, afterViews and initCameraViews in that order. The post methods queue work on the main
 * looper through mainHandler_, and the two runOnWorker methods hand tasks to BackgroundExecutor.
 * The static invoke methods and the private super methods give a path back to the CameraActivity
 * bodies that these overrides replace.
 */
package com.melrodex.shots.app.camera;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.CacheHelper;
import com.melrodex.shots.NavigationHelper;
import com.melrodex.shots.common.utils.UtilsHelper;
import com.melrodex.shots.gcm.GcmHelper;
import com.melrodex.shots.helpers.PrefsHelper;
import com.melrodex.shots.helpers.SessionHelper;
import com.melrodex.shots.helpers.SettingsHelper;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.ui.components.CameraSwitchButton;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CameraActivity_
  extends CameraActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier this activity registers itself on during onCreate; each setContentView overload fires
   * it, which calls onViewChanged on this activity.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the activity is constructed, so runnables posted through it run
   * on the UI thread whatever thread called the post method.
   */
  private Handler mainHandler_ = new Handler(Looper.getMainLooper());
  
  // Entry points used by the posted runnables and tasks to reach the superclass implementations.
  static void invokePostSetup(CameraActivity_ paramActivity)
  {
    // Goes through superPostSetup rather than postSetup, because postSetup is overridden below to
    // post again instead of doing the work; the other invoke methods follow the same rule.
    paramActivity.superPostSetup();
  }
  
  static void invokePostRestore(CameraActivity_ paramActivity, Bundle paramBundle)
  {
    paramActivity.superPostRestore(paramBundle);
  }
  
  static void invokePostRestoreTagged(CameraActivity_ paramActivity, Bundle paramBundle, String paramString)
  {
    paramActivity.superPostRestoreTagged(paramBundle, paramString);
  }
  
  static void invokePostRestoreFlags(CameraActivity_ paramActivity, Bundle paramBundle, boolean paramBoolean1, boolean paramBoolean2)
  {
    paramActivity.superPostRestoreFlags(paramBundle, paramBoolean1, paramBoolean2);
  }
  
  static void invokePostToggle(CameraActivity_ paramActivity, boolean paramBoolean)
  {
    paramActivity.superPostToggle(paramBoolean);
  }
  
  static void invokePostResume(CameraActivity_ paramActivity)
  {
    paramActivity.superPostResume();
  }
  
  static void invokePostSave(CameraActivity_ paramActivity, Bundle paramBundle)
  {
    paramActivity.superPostSave(paramBundle);
  }
  
  static void invokeRunOnWorker(CameraActivity_ paramActivity)
  {
    paramActivity.superRunOnWorker();
  }
  
  static void invokeRunOnWorkerTagged(CameraActivity_ paramActivity)
  {
    paramActivity.superRunOnWorkerTagged();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Makes lifecycleHelper the current notifier so the registerOnViewChangedListener call in
    // injectFields_ attaches this activity to it; the old notifier is kept to restore afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    // Fields are filled before super.onCreate runs, so the superclass already has its helpers and
    // the reactToPost extra when its onCreate executes.
    injectFields_(paramBundle);
    super.onCreate(paramBundle);
    // Restores the previous notifier so later registrations made elsewhere do not land on this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the restore; the overridden setContentView fires lifecycleHelper, which binds the
    // views through onViewChanged.
    setContentView(R.layout.a_shots_container);
  }
  
  private void injectFields_(Bundle paramBundle)
  {
    this.navigationHelper = new NavigationHelper(this);
    // Relies on being called while lifecycleHelper is the current notifier, between the two
    // replaceNotifier calls in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras_();
    // Looks up the layout inflater system service by its string name and casts it.
    this.inflater = ((LayoutInflater)getSystemService("layout_inflater"));
    // Each remaining helper comes from its class's getInstance with this activity as the context.
    this.sessionHelper = SessionHelper.getInstance(this);
    this.cacheHelper = CacheHelper.getInstance(this);
    this.gcmHelper = GcmHelper.getInstance(this);
    this.prefsHelper = PrefsHelper.getInstance(this);
    this.utilsHelper = UtilsHelper.getInstance(this);
    this.settingsHelper = SettingsHelper.getInstance(this);
    this.statusHelper = StatusHelper.getInstance(this);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Fires after the layout is in place, so onViewChanged can find the views; every overload does
    // this, so any later setContentView call binds the views and reruns the init methods.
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
  
  public static CameraIntentBuilder createIntent(Context paramContext)
  {
    // Only builds a CameraIntentBuilder for the context; nothing is started here.
    return new CameraIntentBuilder(paramContext);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5, a first, non-repeated press of key code 4, the back key, is sent to
    // onBackPressed; the event still goes on to super afterwards.
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each field is looked up in the current layout; a view absent from it leaves its field null.
    this.flash180ImageView = ((ImageView)hasViews.internalFindViewById(R.id.camera_flash_btn_image_180));
    this.flash270Layout = ((LinearLayout)hasViews.internalFindViewById(R.id.camera_flash_btn_270));
    this.flash90ImageView = ((ImageView)hasViews.internalFindViewById(R.id.camera_flash_btn_image_90));
    this.nextButtonLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.camera_next_btn_layout));
    this.flash90Layout = ((LinearLayout)hasViews.internalFindViewById(R.id.camera_flash_btn_90));
    this.cancelButton = ((Button)hasViews.internalFindViewById(R.id.preview_cancel_btn));
    this.flashImageView = ((ImageView)hasViews.internalFindViewById(R.id.camera_flash_btn_image));
    this.flash90Label = ((TextView)hasViews.internalFindViewById(R.id.camera_flash_btn_text_90));
    this.flash180Layout = ((LinearLayout)hasViews.internalFindViewById(R.id.camera_flash_btn_180));
    this.previousLabel = ((TextView)hasViews.internalFindViewById(R.id.camera_action_bar_previous_text));
    this.flash270ImageView = ((ImageView)hasViews.internalFindViewById(R.id.camera_flash_btn_image_270));
    this.flashLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.camera_flash_btn));
    this.flash180Label = ((TextView)hasViews.internalFindViewById(R.id.camera_flash_btn_text_180));
    this.frontBackCameraButton = ((CameraSwitchButton)hasViews.internalFindViewById(R.id.front_back_camera));
    this.previousButtonLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.camera_action_bar_previous_btn_layout));
    this.flashLabel = ((TextView)hasViews.internalFindViewById(R.id.camera_flash_btn_text));
    this.flash270Label = ((TextView)hasViews.internalFindViewById(R.id.camera_flash_btn_text_270));
    this.nextLabel = ((TextView)hasViews.internalFindViewById(R.id.preview_next_btn));
    // Fragments are found by tag through the fragment manager, so each field is null until a
    // fragment with that exact tag has been added.
    this.postFragment = ((PostFragment)findFragmentByTag2("CMAERA_POST_FRAGMENT"));
    this.imagePreviewFragment = ((ImagePreviewFragment)findFragmentByTag2("CAMERA_IMAGE_PREVIEW_FRAGMENT"));
    this.capFragment = ((CapFragment)findFragmentByTag2("CAMERA_CAP_T_FRAGMENT"));
    this.twitterLoginFragment = ((TwitterLoginFragment)findFragmentByTag2("CAMERA_TWITTER_LOGIN_FRAGMENT"));
    View localView = hasViews.internalFindViewById(R.id.camera_next_btn_layout);
    // A listener is attached only when its view exists, so a layout without one of these ids does
    // not throw here.
    if (localView != null) {
      localView.setOnClickListener(new NextClickListener(this));
    }
    localView = hasViews.internalFindViewById(R.id.camera_action_bar_previous_btn_layout);
    if (localView != null) {
      localView.setOnClickListener(new PreviousClickListener(this));
    }
    localView = hasViews.internalFindViewById(R.id.preview_cancel_btn);
    if (localView != null) {
      localView.setOnClickListener(new CancelClickListener(this));
    }
    localView = hasViews.internalFindViewById(R.id.camera_flash_btn_270);
    if (localView != null) {
      // The four flash views get touch listeners rather than click listeners.
      localView.setOnTouchListener(new Flash270TouchListener(this));
    }
    localView = hasViews.internalFindViewById(R.id.camera_flash_btn);
    if (localView != null) {
      localView.setOnTouchListener(new FlashTouchListener(this));
    }
    localView = hasViews.internalFindViewById(R.id.camera_flash_btn_180);
    if (localView != null) {
      localView.setOnTouchListener(new Flash180TouchListener(this));
    }
    localView = hasViews.internalFindViewById(R.id.camera_flash_btn_90);
    if (localView != null) {
      localView.setOnTouchListener(new Flash90TouchListener(this));
    }
    // These run only after every field and listener above is set, and in this order.
    initViews();
    afterViews();
    initCameraViews();
  }
  
  private Fragment findFragmentByTag2(String paramString)
  {
    return getFragmentManager().findFragmentByTag(paramString);
  }
  
  private void readIntentExtras_()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      // Only an extras bundle holding REACT_TO_POST changes reactToPost; otherwise the field keeps
      // its prior value. The stored value is cast to Post, so a different Serializable under that
      // key throws ClassCastException.
      if (localBundle.containsKey("REACT_TO_POST")) {
        this.reactToPost = ((Post)localBundle.getSerializable("REACT_TO_POST"));
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Rereads after super.setIntent, so reactToPost follows the new intent's extras that getIntent
    // now returns.
    readIntentExtras_();
  }
  
  @Override
  public void postSetup()
  {
    // Queues a PostSetupRunnable on the main looper instead of calling super, so this returns at
    // once and the runnable runs later on the UI thread; the other post methods below follow the
    // same pattern with their arguments.
    this.mainHandler_.post(new PostSetupRunnable(this));
  }
  
  @Override
  public void postRestore(Bundle paramBundle)
  {
    this.mainHandler_.post(new PostRestoreRunnable(this, paramBundle));
  }
  
  @Override
  public void postRestoreFlags(Bundle paramBundle, boolean paramBoolean1, boolean paramBoolean2)
  {
    this.mainHandler_.post(new PostRestoreFlagsRunnable(this, paramBundle, paramBoolean1, paramBoolean2));
  }
  
  @Override
  public void postRestoreTagged(Bundle paramBundle, String paramString)
  {
    this.mainHandler_.post(new PostRestoreTaggedRunnable(this, paramBundle, paramString));
  }
  
  @Override
  public void postToggle(boolean paramBoolean)
  {
    this.mainHandler_.post(new PostToggleRunnable(this, paramBoolean));
  }
  
  @Override
  public void postResume()
  {
    this.mainHandler_.post(new PostResumeRunnable(this));
  }
  
  @Override
  public void postSave(Bundle paramBundle)
  {
    this.mainHandler_.post(new PostSaveRunnable(this, paramBundle));
  }
  
  @Override
  public void runOnWorker()
  {
    // Hands a RunOnWorkerTask to BackgroundExecutor, so the call returns without waiting and the
    // task runs off the calling thread; runOnWorkerTagged below does the same with its own task
    // type.
    BackgroundExecutor.execute(new RunOnWorkerTask(this, "", 0, ""));
  }
  
  @Override
  public void runOnWorkerTagged()
  {
    BackgroundExecutor.execute(new RunOnWorkerTaggedTask(this, "", 0, ""));
  }
  
  private void superPostSetup()
  {
    // Private wrappers like this one are the only route to the CameraActivity bodies that the
    // overrides above replace.
    super.postSetup();
  }
  
  private void superPostRestore(Bundle paramBundle)
  {
    super.postRestore(paramBundle);
  }
  
  private void superPostRestoreTagged(Bundle paramBundle, String paramString)
  {
    super.postRestoreTagged(paramBundle, paramString);
  }
  
  private void superPostRestoreFlags(Bundle paramBundle, boolean paramBoolean1, boolean paramBoolean2)
  {
    super.postRestoreFlags(paramBundle, paramBoolean1, paramBoolean2);
  }
  
  private void superPostToggle(boolean paramBoolean)
  {
    super.postToggle(paramBoolean);
  }
  
  private void superPostResume()
  {
    super.postResume();
  }
  
  private void superPostSave(Bundle paramBundle)
  {
    super.postSave(paramBundle);
  }
  
  private void superRunOnWorker()
  {
    super.runOnWorker();
  }
  
  private void superRunOnWorkerTagged()
  {
    super.runOnWorkerTagged();
  }
}
