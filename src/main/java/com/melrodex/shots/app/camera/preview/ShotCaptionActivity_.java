/*
 * Caption screen activity that fills its inherited fields before the base class runs, then binds
 * views once the content view is set. onCreate fills labels, sizes, a color, system services,
 * singletons and preferences, reads the launching intent's extras and restores location and
 * caption state from the saved bundle. It then runs the base onCreate and sets the a_shot_caption
 * layout. Each setContentView call fires the activity's notifier, whose onViewChanged callback
 * binds the views and calls initViews and setupCaption. Several UI methods are re-posted to the
 * main thread, and saveImage runs as a background task.
 */
package com.melrodex.shots.app.camera.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.common.utils.FontFactory;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.ui.components.CaptionCompletedTextView;
import com.melrodex.shots.ui.components.LinkEnabledTextView;
import com.melrodex.shots.ui.components.SwitchButton;
import com.melrodex.shots.util.SharedLangUtils;
import com.melrodex.shots.util.location.MainThreadLocationProvider;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShotCaptionActivity_ extends ShareCaptionActivity
  implements HasViews, OnViewChangedListener
{

    /**
     * Unchecked cast: the caller's target type is not verified here, so a mismatch shows up as a
     * ClassCastException where the result is used.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Handler on the main looper, created with the activity; the posting overrides below go through
   * it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The activity's notifier stays installed until after super.onCreate, so listeners registered
    // while the base class sets up attach to it as well. The previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    this.sessionStarter = HockeyAppHelperImpl.create(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Resources resources = getResources();
    this.cancelLabel = resources.getString(com.shots.android.R.string.save);
    this.saveLabel = resources.getString(com.shots.android.R.string.send);
    this.doneLabel = resources.getString(com.shots.android.R.string.done);
    this.captionLabel = resources.getString(com.shots.android.R.string.close);
    this.actionBarTextSize = resources.getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
    this.initialMode = resources.getColor(com.shots.android.R.color.shots_blue);
    // input_method and connectivity are the Context service names for InputMethodManager and
    // ConnectivityManager; both input fields get the same system service.
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
    this.connectivityManager = ((ConnectivityManager)getSystemService("connectivity"));
    this.inputMethodManager2 = ((InputMethodManager)getSystemService("input_method"));
    getSystemService("layout_inflater");
    this.lifecycleTracker = DeviceInfo.getInstance((Context)this);
    this.timelineRefresher = AppDataStore.getInstance(this);
    this.badgeManager = DataHelper.getInstance(this);
    this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
    this.dataStore = BuddyRepositoryImpl.getInstance(this);
    this.languageHelper = SharedLangUtils.getInstance(this);
    this.preferences = new AppPreferences(this);
    this.sessionStore = NotificationRepositoryProvider.getInstance(this);
    this.postStore = PostRepositoryImpl.getInstance(this);
    this.fonts = FontFactory.getFonts(this);
    this.dataManager = BuddyRepositoryImpl.getInstance(this);
    ShotCaptureSingleton.getInstance(this);
    this.locationProvider = MainThreadLocationProvider.create(this);
    this.userManager = SingletonCurrentUserRepository.getInstance(this);
    // Extras are read before the base onCreate, so it already sees the fields they set.
    readIntentExtras();
    // Keys here must match those written in onSaveInstanceState. The restored fields are distinct
    // from those set by extras, so restoring state never overwrites an intent value.
    if (savedInstanceState != null)
    {
      this.hasLocation = savedInstanceState.getBoolean("isChecked");
      this.accuracy = savedInstanceState.getFloat("accuracy");
      this.resolvedAddress = savedInstanceState.getString("city");
      this.longitude = savedInstanceState.getDouble("lng");
      this.captionChanged = savedInstanceState.getBoolean("isTextEdited");
      this.mode = savedInstanceState.getInt("mode");
      this.locationSet = savedInstanceState.getBoolean("uploadLocation");
      this.caption = savedInstanceState.getString("typedDesc");
      this.latitude = savedInstanceState.getDouble("lat");
    }
    // Feature 1 is FEATURE_NO_TITLE, which has to be requested before any content view is set.
    requestWindowFeature(1);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged, so views are bound only after super.onCreate has
    // run.
    setContentView(com.shots.android.R.layout.a_shot_caption);
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Every overload notifies after the content is replaced, so view fields are rebound to
    // whichever layout is current.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ShotCaptionActivityBuilder createIntentBuilder(Context context)
  {
    return new ShotCaptionActivityBuilder(context);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5, a first back key press (code 4) is routed to onBackPressed; the event
    // still goes on to the base handler.
    if ((Build.VERSION.SDK_INT < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    hasViews.internalFindViewById(com.shots.android.R.id.ab_shadow_container);
    this.actionIcon = ((ImageView)hasViews.internalFindViewById(com.shots.android.R.id.ab_right_icon));
    this.secondaryTitleView = ((TextView)hasViews.internalFindViewById(com.shots.android.R.id.ab_right_button));
    this.titleView = ((TextView)hasViews.internalFindViewById(com.shots.android.R.id.ab_title));
    this.tintView = hasViews.internalFindViewById(com.shots.android.R.id.ab_container);
    this.backButton = ((ImageView)hasViews.internalFindViewById(com.shots.android.R.id.ab_back_arrow_navigation));
    this.progressBar = ((ProgressBar)hasViews.internalFindViewById(com.shots.android.R.id.post_location_progress));
    hasViews.internalFindViewById(com.shots.android.R.id.post_location_icon);
    this.linkTextView = ((LinkEnabledTextView)hasViews.internalFindViewById(com.shots.android.R.id.post_reply_to_text_view));
    this.captionView = ((CaptionCompletedTextView)hasViews.internalFindViewById(com.shots.android.R.id.post_desc));
    this.locationSwitch = ((SwitchButton)hasViews.internalFindViewById(com.shots.android.R.id.post_location_on_off_btn));
    this.locationText = ((TextView)hasViews.internalFindViewById(com.shots.android.R.id.post_location_text));
    this.locationContainer = ((RelativeLayout)hasViews.internalFindViewById(com.shots.android.R.id.post_location_layout));
    // The click listener is attached only if the description layout is found.
    View descriptionLayout = hasViews.internalFindViewById(com.shots.android.R.id.post_image_desc_layout);
    if (descriptionLayout != null)
      descriptionLayout.setOnClickListener(new FocusClickListener(this));
    // initViews and setupCaption run after every field above is bound, and again on each later
    // setContentView.
    initViews();
    setupCaption();
  }

  private void readIntentExtras()
  {
    Bundle extras = getIntent().getExtras();
    // Only keys that are present overwrite a field, so a missing extra leaves the earlier value in
    // place; with no extras, nothing changes.
    if (extras != null)
    {
      if (extras.containsKey("editing"))
        this.editMode = extras.getBoolean("editing");
      if (extras.containsKey("twitter"))
        this.shareTwitter = extras.getBoolean("twitter");
      if (extras.containsKey("username"))
        this.sourceId = extras.getString("username");
      if (extras.containsKey("share-to"))
        this.hasSavedCaption = extras.getBoolean("share-to");
      if (extras.containsKey("res-link"))
        this.resourceLink = extras.getString("res-link");
      if (extras.containsKey("user-id"))
        this.timestamp = extras.getLong("user-id");
      if (extras.containsKey("description"))
        this.initialCaption = extras.getString("description");
      // The reply-to extra must hold a PictureModel, or the cast throws ClassCastException.
      if (extras.containsKey("reply-to"))
        this.mention = ((PictureModel)extras.getSerializable("reply-to"));
      if (extras.containsKey("location"))
        this.locationLabel = extras.getString("location");
      if (extras.containsKey("camera-index"))
        extras.getInt("camera-index");
      if (extras.containsKey("res-id"))
        this.shotId = extras.getLong("res-id");
      if (extras.containsKey("instagram"))
        this.shareInstagram = extras.getBoolean("instagram");
    }
  }

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reading here lets a replacing intent update the same fields; keys absent from it keep
    // their old values.
    readIntentExtras();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Writes the location and caption state under the keys onCreate reads back.
    outState.putBoolean("isChecked", this.hasLocation);
    outState.putFloat("accuracy", this.accuracy);
    outState.putString("city", this.resolvedAddress);
    outState.putDouble("lng", this.longitude);
    outState.putBoolean("isTextEdited", this.captionChanged);
    outState.putInt("mode", this.mode);
    outState.putBoolean("uploadLocation", this.locationSet);
    outState.putString("typedDesc", this.caption);
    outState.putDouble("lat", this.latitude);
  }

  // the overrides below run the base implementation on the main thread
  @Override
  public void refreshViews()
  {
    // Posting always defers the call, even from the main thread, so the base method runs after
    // this one returns, in the order the calls were posted.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.refreshViews();
      }
    });
  }

  @Override
  public void updateActionBar()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.updateActionBar();
      }
    });
  }

  @Override
  public void showProgress()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.showProgress();
      }
    });
  }

  @Override
  public void hideProgress()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.hideProgress();
      }
    });
  }

  @Override
  @SuppressLint({"NewApi"})
  public void showStorageFull()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.showStorageFull();
      }
    });
  }

  @Override
  public void hideLocationProgress()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.hideLocationProgress();
      }
    });
  }

  @Override
  @SuppressLint({"NewApi"})
  public void showStorageError()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.showStorageError();
      }
    });
  }

  @Override
  public void resetLocation()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ShotCaptionActivity_.super.resetLocation();
      }
    });
  }

  @Override
  public void saveImage(final Bitmap bitmap)
  {
    // The base saveImage runs on the background executor, so this method returns before the image
    // is saved; the bitmap is captured by the task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        ShotCaptionActivity_.super.saveImage(bitmap);
      }
    });
  }
}
