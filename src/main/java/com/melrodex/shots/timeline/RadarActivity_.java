/*
 * Sets up a RadarActivity. onCreate fills its string, dimension, system-service and singleton
 * fields, reads intent extras and saved state, then sets the a_radar layout. Setting the layout
 * makes viewHelper call onViewChanged, which binds the views, attaches click listeners and runs
 * afterViews and initRadarViews. Radar callbacks reach the superclass on the main thread through
 * mainHandler, while onPhotoSaved runs on BackgroundExecutor. A LocalBroadcastManager receiver for
 * the radar timeout action is registered only between onResume and onPause.
 */
package com.melrodex.shots.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.ActivityTracker;
import com.melrodex.shots.AdManager;
import com.melrodex.shots.CameraHelper;
import com.melrodex.shots.api.client.ApiClient;
import com.melrodex.shots.app.camera.CameraController;
import com.melrodex.shots.app.camera.CameraInitializer;
import com.melrodex.shots.common.utils.CommonUtils;
import com.melrodex.shots.data.AccountStore;
import com.melrodex.shots.data.AppDataInitializer;
import com.melrodex.shots.data.DataManager;
import com.melrodex.shots.data.DataProvider;
import com.melrodex.shots.data.DataRepository;
import com.melrodex.shots.data.ProfileStore;
import com.melrodex.shots.data.RequestDataSource;
import com.melrodex.shots.data.StorageManager;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.TimeLineItem;
import com.melrodex.shots.ui.components.CircularImageView;
import com.melrodex.shots.ui.components.imageholder.ImageHolderManager;
import com.melrodex.shots.ui.components.imageholder.RadarLayout;
import com.melrodex.shots.util.ImageCache;
import com.shots.android.R;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extends RadarActivity to fill its fields, bind its views and move its callbacks onto the thread
 * each one needs; being final, no further subclass can change this setup.
 */
public final class RadarActivity_ extends RadarActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView notifies this object, which then calls onViewChanged; onCreate makes it the
     * current notifier so that registering this activity attaches the listener to it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Gets the radar timeout action in onCreate and is used each time onResume registers receiver.
     */
    private final IntentFilter intentFilter = new IntentFilter();
    /**
     * Registered in onResume and removed in onPause, so it gets broadcasts only while the activity
     * is resumed.
     */
    private final BroadcastReceiver receiver = new RadarTimeoutReceiver(this);
    /**
     * Bound to the main looper, so runnables posted by the callback overrides run on the UI thread
     * whichever thread called them.
     */
    private Handler mainHandler;

    public RadarActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // viewHelper is swapped in and the previous notifier kept so it can be put back after
        // super.onCreate; while swapped, registerOnViewChangedListener(this) attaches this
        // activity to viewHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        adManager = new AdManager(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        uploadContactsPrompt = resources.getString(R.string.upload_my_address_book_and_use_phone_number);
        okLabel = resources.getString(R.string.ok);
        resources.getString(R.string.we_are_having_issues);
        serverErrorMessage = resources.getString(R.string.server_communication_error);
        cancelLabel = resources.getString(R.string.cancel);
        actionbarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        // System services are looked up by their literal service names and stored before
        // afterInject and super.onCreate run, so both can use them.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        audioManager = (AudioManager)getSystemService("audio");
        telephonyManager = (TelephonyManager)getSystemService("phone");
        // Each getInstance(this) result is stored before afterInject and super.onCreate, so those
        // calls can rely on every injected field being set.
        appDataInitializer = AppDataInitializer.getInstance(this);
        CameraInitializer.getInstance(this);
        accountStore = AccountStore.getInstance(this);
        dataRepository = DataRepository.getInstance(this);
        cameraHelper = CameraHelper.getInstance((Context) this);
        dataManager = DataManager.getInstance(this);
        cameraController = CameraController.getInstance(this);
        gcmRegistrar = GcmRegistrar.getInstance(this);
        dataProvider = DataProvider.getInstance(this);
        storageManager = StorageManager.getInstance(this);
        imageCache = ImageCache.getInstance(this);
        profileStore = ProfileStore.getInstance(this);
        activityTracker = ActivityTracker.getInstance(this);
        commonUtils = CommonUtils.getInstance(this);
        imageHolder = ImageHolderManager.getInstance(this);
        radarHelper = RadarHelper.getInstance(this);
        apiClient = ApiClient.getInstance(this);
        requestDataSource = RequestDataSource.getInstance(this);
        // Intent extras are read before saved state; the two sets of keys do not overlap, so
        // neither overwrites the other.
        loadExtras();
        // Restore the values written in onSaveInstanceState
        if (bundle != null)
        {
            sharePromote = bundle.getBoolean("sharePromote");
            currentCroppingPhotoPath = bundle.getString("currentCroppingPhotoPath");
            currentNewAvatarPath = bundle.getString("currentNewAvatarPath");
            longitude = bundle.getDouble("lng");
            latitude = bundle.getDouble("lat");
        }
        // The window feature is requested before any setContentView call, because Android rejects
        // feature requests made after content is set.
        requestWindowFeature(1);
        // The filter is filled here, before the first onResume registers receiver with it.
        intentFilter.addAction("com.melrodex.shots.api.radar.RADAR_TIMEOUT");
        // afterInject runs once fields and saved state are set, but before super.onCreate and
        // before any view field is bound.
        afterInject();
        super.onCreate(bundle);
        // The previous notifier comes back before the layout is set; setContentView still calls
        // viewHelper directly, so onViewChanged reaches this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so view fields are assigned only after
        // super.onCreate has returned.
        setContentView(R.layout.a_radar);
    }

    @Override
    public final void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        // Every setContentView overload notifies viewHelper, so replacing the content view again
        // rebinds all view fields and reruns afterViews and initRadarViews.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    public static RadarIntentBuilder intentBuilder(Context context)
    {
        // Each call returns a new RadarIntentBuilder for the given context.
        return new RadarIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key handling for SDK versions below 5
        if(Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        // super.onKeyDown still runs after the early onBackPressed call, so default key handling
        // is not skipped.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        // Each lookup is made in the content just set; findViewById returns null for an id the
        // layout lacks.
        uploadingViewContainer = (FrameLayout)hasViews.findViewById(R.id.uploading_view_container);
        heroImage = (ImageView)hasViews.findViewById(R.id.hero_image);
        hasViews.findViewById(R.id.fragment_container);
        heroImageContainer = (FrameLayout)hasViews.findViewById(R.id.hero_image_container);
        requestUsername = (TextView)hasViews.findViewById(R.id.request_username);
        radarRingsBackground = (ImageView)hasViews.findViewById(R.id.radar_rings_background);
        nearbyFriends = (ImageView)hasViews.findViewById(R.id.nearby_friends);
        radarBuddyRequestYesButton = (Button)hasViews.findViewById(R.id.radar_buddy_request_yes_button);
        abRadarButton = (TextView)hasViews.findViewById(R.id.ab_radar_button);
        abContainer = hasViews.findViewById(R.id.ab_container);
        abBackArrowNavigation = (ImageView)hasViews.findViewById(R.id.ab_back_arrow_navigation);
        radarPlaceholder = hasViews.findViewById(R.id.radar_placeholder);
        userAvatarLayout = (FrameLayout)hasViews.findViewById(R.id.user_avatar_layout);
        radarLayout = (RadarLayout)hasViews.findViewById(R.id.radar_layout);
        radarBuddyRequestNoButton = (Button)hasViews.findViewById(R.id.radar_buddy_request_no_button);
        radarServiceUnavailable = (TextView)hasViews.findViewById(R.id.radar_service_unavailable);
        radar = hasViews.findViewById(R.id.radar);
        requestUserIconBackground = (ImageView)hasViews.findViewById(R.id.request_user_icon_background);
        userIconBackground = (ImageView)hasViews.findViewById(R.id.user_icon_background);
        requestUserIcon = (CircularImageView)hasViews.findViewById(R.id.request_user_icon);
        userIcon = (CircularImageView)hasViews.findViewById(R.id.user_icon);
        radarBuddyRequestLayout = (RelativeLayout)hasViews.findViewById(R.id.radar_buddy_request_layout);
        radarEmptyView = (TextView)hasViews.findViewById(R.id.radar_empty_view);
        abShotsIcon = (ImageView)hasViews.findViewById(R.id.ab_shots_icon);
        abTitle = (TextView)hasViews.findViewById(R.id.ab_title);
        // Listeners are attached only to views that exist, so a layout without one of these ids
        // leaves that action without a listener instead of throwing.
        if(radarBuddyRequestYesButton != null)
            radarBuddyRequestYesButton.setOnClickListener(new BuddyRequestYesClickListener(this));
        if(radarBuddyRequestNoButton != null)
            radarBuddyRequestNoButton.setOnClickListener(new BuddyRequestNoClickListener(this));
        if(userIcon != null)
            userIcon.setOnClickListener(new UserIconClickListener(this));
        // afterViews runs before initRadarViews, and both see every view field already assigned.
        afterViews();
        initRadarViews();
    }

    private void loadExtras()
    {
        // Only keys present in the extras overwrite fields; a missing key leaves its field
        // unchanged, which also holds when setIntent reloads from a newer intent.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("instagramShare"))
                bundle.getSerializable("instagramShare");
            if(bundle.containsKey("childModelId"))
                childModelId = (TimeLineId)bundle.getSerializable("childModelId");
            if(bundle.containsKey("fromWelcomeActivity"))
                fromWelcomeActivity = bundle.getBoolean("fromWelcomeActivity");
            if(bundle.containsKey("modelId"))
                modelId = (TimeLineId)bundle.getSerializable("modelId");
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Extras are reloaded after the intent is replaced, so getIntent inside loadExtras returns
        // the new one.
        loadExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // These keys are the ones onCreate reads back; lng and lat hold longitude and latitude.
        bundle.putBoolean("sharePromote", sharePromote);
        bundle.putString("currentCroppingPhotoPath", currentCroppingPhotoPath);
        bundle.putString("currentNewAvatarPath", currentNewAvatarPath);
        bundle.putDouble("lng", longitude);
        bundle.putDouble("lat", latitude);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Paired with the unregister in onPause, so timeout broadcasts sent while the activity is
        // paused are not delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    @Override
    public final void onPause()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Dispatches by request code after super has handled the result; 207 and 301 to 303 pass
        // only the result code, and any other code is ignored here.
        switch(requestCode)
        {
        case 201:
            onRequest201Result(resultCode, intent);
            break;
        case 202:
            onRequest202Result(resultCode, intent);
            break;
        case 203:
            onRequest203Result(resultCode, intent);
            break;
        case 204:
            onRequest204Result(resultCode, intent);
            break;
        case 205:
            onRequest205Result(resultCode, intent);
            break;
        case 206:
            onRequest206Result(resultCode, intent);
            break;
        case 207:
            onRequest207Result(resultCode);
            break;
        case 301:
            onRequest301Result(resultCode);
            break;
        case 302:
            onRequest302Result(resultCode);
            break;
        case 303:
            onRequest303Result(resultCode);
            break;
        default:
            break;
        }
    }

    @Override
    public final void onBuddyRequestReceived(final String s, final TimeLineItem item)
    {
        // Posting defers the base handler to a later turn of the main loop, so it runs on the UI
        // thread even when called from a background thread, and after this method returns even
        // when called on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onBuddyRequestReceived(s, item);
            }
        });
    }

    @Override
    public final void onRefreshRequested()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onRefreshRequested();
            }
        });
    }

    @Override
    public final void onRadarReset()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onRadarReset();
            }
        });
    }

    @Override
    public final void onRingsStarted()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onRingsStarted();
            }
        });
    }

    @Override
    public final void onRingsStopped()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onRingsStopped();
            }
        });
    }

    @Override
    public final void onFriendsRefreshed()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onFriendsRefreshed();
            }
        });
    }

    @Override
    public final void onRadarUpdated()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onRadarUpdated();
            }
        });
    }

    @Override
    public final void onFriendsListReceived(final List list)
    {
        // The list reference is captured as is, so the base method sees the list's contents as
        // they are when the runnable runs, not when this was called.
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onFriendsListReceived(list);
            }
        });
    }

    @Override
    public final void onRadarPaused()
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                RadarActivity_.super.onRadarPaused();
            }
        });
    }

    @Override
    public final void onPhotoSaved(final Bitmap bitmap, final TimeLineItem item, final boolean flag)
    {
        // Unlike the other callbacks, the base onPhotoSaved runs on a BackgroundExecutor thread,
        // so any view changes it makes need to go back to the UI thread; the bitmap and item are
        // captured by reference.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute()
            {
                RadarActivity_.super.onPhotoSaved(bitmap, item, flag);
            }
        });
    }
}
