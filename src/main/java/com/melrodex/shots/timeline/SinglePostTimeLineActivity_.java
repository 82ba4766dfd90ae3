/*
 * Sets up a SinglePostTimeLineActivity the same way. onCreate stores strings, a dimension, system
 * services and singletons, reads intent extras and saved state, then sets the a_timeline layout.
 * Setting the layout makes viewHelper call onViewChanged, which looks up the hero image and
 * uploading views and runs afterViews. Radar and refresh callbacks are posted to the main thread
 * through mainHandler, and onPhotoSaved runs on BackgroundExecutor. It saves no location and
 * registers no broadcast receiver.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrodex.shots.ActivityTracker;
import com.melrodex.shots.AdManager;
import com.melrodex.shots.CameraHelper;
import com.melrodex.shots.app.camera.CameraController;
import com.melrodex.shots.app.camera.CameraInitializer;
import com.melrodex.shots.common.utils.CommonUtils;
import com.melrodex.shots.data.AccountStore;
import com.melrodex.shots.data.AppDataInitializer;
import com.melrodex.shots.data.DataManager;
import com.melrodex.shots.data.DataProvider;
import com.melrodex.shots.data.DataRepository;
import com.melrodex.shots.data.ProfileStore;
import com.melrodex.shots.data.StorageManager;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.TimeLineItem;
import com.melrodex.shots.util.ImageCache;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extends SinglePostTimeLineActivity to fill its fields, bind its views and move its callbacks
 * onto the thread each one needs; being final, no further subclass can change this setup.
 */
public final class SinglePostTimeLineActivity_ extends SinglePostTimeLineActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView notifies this object, which calls onViewChanged; onCreate makes it current
     * only long enough to register this activity with it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so posted callbacks run on the UI thread.
     */
    private Handler mainHandler;

    public SinglePostTimeLineActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The previous notifier is kept so it can be restored after super.onCreate, while
        // registerOnViewChangedListener(this) attaches this activity to viewHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        adManager = new AdManager(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        okLabel = resources.getString(R.string.ok);
        serverErrorMessage = resources.getString(R.string.server_communication_error);
        uploadContactsPrompt = resources.getString(R.string.upload_my_address_book_and_use_phone_number);
        resources.getString(R.string.we_are_having_issues);
        cancelLabel = resources.getString(R.string.cancel);
        actionbarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        // Services and singletons are stored before afterInject and super.onCreate, so both can
        // use them.
        inputMethodManager = (InputMethodManager)getSystemService("input_method");
        audioManager = (AudioManager)getSystemService("audio");
        telephonyManager = (TelephonyManager)getSystemService("phone");
        cameraController = CameraController.getInstance(this);
        dataRepository = DataRepository.getInstance(this);
        CameraInitializer.getInstance(this);
        activityTracker = ActivityTracker.getInstance(this);
        commonUtils = CommonUtils.getInstance(this);
        cameraHelper = CameraHelper.getInstance((Context) this);
        gcmRegistrar = GcmRegistrar.getInstance(this);
        dataManager = DataManager.getInstance(this);
        profileStore = ProfileStore.getInstance(this);
        imageCache = ImageCache.getInstance(this);
        appDataInitializer = AppDataInitializer.getInstance(this);
        dataProvider = DataProvider.getInstance(this);
        accountStore = AccountStore.getInstance(this);
        storageManager = StorageManager.getInstance(this);
        // Extras are read before saved state; their keys differ from the saved-state keys, so
        // neither overwrites the other.
        loadExtras();
        // Restore the values written in onSaveInstanceState
        if (bundle != null)
        {
            sharePromote = bundle.getBoolean("sharePromote");
            currentCroppingPhotoPath = bundle.getString("currentCroppingPhotoPath");
            currentNewAvatarPath = bundle.getString("currentNewAvatarPath");
        }
        // The feature is requested before setContentView, since Android rejects feature requests
        // after content is set.
        requestWindowFeature(1);
        // afterInject runs before super.onCreate and before any view field is bound.
        afterInject();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so view fields exist only after
        // super.onCreate returns.
        setContentView(R.layout.a_timeline);
    }

    @Override
    public final void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        // Each overload notifies viewHelper, so a later content change rebinds the view fields and
        // reruns afterViews.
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

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key handling for SDK versions below 5
        if(Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        // Default key handling still runs after the early onBackPressed call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        hasViews.findViewById(R.id.fragment_container);
        // findViewById returns null for ids the layout lacks; no null checks follow, because no
        // listeners are attached here.
        heroImageContainer = (FrameLayout)hasViews.findViewById(R.id.hero_image_container);
        heroImage = (ImageView)hasViews.findViewById(R.id.hero_image);
        uploadingViewContainer = (FrameLayout)hasViews.findViewById(R.id.uploading_view_container);
        // afterViews runs only once the three view fields are assigned.
        afterViews();
    }

    private void loadExtras()
    {
        // Only keys present in the extras overwrite fields; on a later setIntent, absent keys keep
        // their earlier values.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("modelId"))
                modelId = (TimeLineId)bundle.getSerializable("modelId");
            if(bundle.containsKey("instagramShare"))
                bundle.getSerializable("instagramShare");
            if(bundle.containsKey("childModelId"))
                childModelId = (TimeLineId)bundle.getSerializable("childModelId");
            if(bundle.containsKey("fromWelcomeActivity"))
                fromWelcomeActivity = bundle.getBoolean("fromWelcomeActivity");
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Reloaded after the intent is replaced, so getIntent inside loadExtras returns the new
        // one.
        loadExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        // Keys written here must match those read in onCreate; unlike the radar screen, no
        // coordinates are saved.
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("sharePromote", sharePromote);
        bundle.putString("currentCroppingPhotoPath", currentCroppingPhotoPath);
        bundle.putString("currentNewAvatarPath", currentNewAvatarPath);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // Dispatches after super has handled the result; 207 and 301 to 303 pass only the result
        // code, and unknown codes are ignored.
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
    public final void onRingsStarted()
    {
        // The base handler is posted, so it runs on the UI thread after this method returns,
        // whichever thread called it.
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                SinglePostTimeLineActivity_.super.onRingsStarted();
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
                SinglePostTimeLineActivity_.super.onRingsStopped();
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
                SinglePostTimeLineActivity_.super.onRadarReset();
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
                SinglePostTimeLineActivity_.super.onFriendsRefreshed();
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
                SinglePostTimeLineActivity_.super.onRefreshRequested();
            }
        });
    }

    @Override
    public final void onBuddyRequestReceived(final String s, final TimeLineItem item)
    {
        // The string and item are captured by reference and used when the runnable runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                SinglePostTimeLineActivity_.super.onBuddyRequestReceived(s, item);
            }
        });
    }

    @Override
    public final void onPhotoSaved(final Bitmap bitmap, final TimeLineItem item, final boolean flag)
    {
        // Runs the base onPhotoSaved on a BackgroundExecutor thread rather than the UI thread, so
        // any view changes it makes need to go back to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute()
            {
                SinglePostTimeLineActivity_.super.onPhotoSaved(bitmap, item, flag);
            }
        });
    }
}
