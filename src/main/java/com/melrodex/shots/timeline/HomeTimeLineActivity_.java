/*
 * Extends HomeTimeLineActivity to fill its fields before the superclass runs. onCreate fetches
 * resource strings, system services and singleton helpers, reads intent extras, restores three
 * saved fields, then calls super.onCreate and sets the layout. Setting the layout fires
 * annotationHelper, which calls onViewChanged to look up the views and then run initViews and
 * initContent. onActivityResult routes each known request code to its onResult handler. The UI
 * overrides post the superclass call to the main thread through mainHandler, and processImage runs
 * the superclass call on BackgroundExecutor, so all of them return before the work is done.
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
import com.melrodex.shots.app.camera.CameraConfig;
import com.melrodex.shots.app.camera.CameraController;
import com.melrodex.shots.common.utils.CommonUtils;
import com.melrodex.shots.data.AccountHelper;
import com.melrodex.shots.data.AccountStore;
import com.melrodex.shots.data.AppDataInitializer;
import com.melrodex.shots.data.DataController;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.DataLoader;
import com.melrodex.shots.data.DataService;
import com.melrodex.shots.data.LocalDataStore;
import com.melrodex.shots.events.AdEvent;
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

public final class HomeTimeLineActivity_
extends HomeTimeLineActivity
implements HasViews, OnViewChangedListener
{
    /**
     * Collects the listeners registered while it is the current notifier; each setContentView
     * override calls notifyViewChanged on it, which reaches onViewChanged.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    
    /**
     * Bound to the main looper, so Runnables posted by the UI overrides below run on the UI thread
     * whichever thread calls them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes annotationHelper the current notifier and keeps the previous one, so the
        // registration below attaches this activity to annotationHelper; the previous notifier is
        // put back after super.onCreate.
        OnViewChangedNotifier annotationState = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        adManager = new AdManager(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getResources();
        resources_.getString(R.string.we_are_having_issues);
        cancelText = resources_.getString(R.string.cancel);
        serverErrorText = resources_.getString(R.string.server_communication_error);
        addressBookText = resources_.getString(R.string.upload_my_address_book_and_use_phone_number);
        okText = resources_.getString(R.string.ok);
        actionBarTextSize = resources_.getDimensionPixelSize(R.dimen.actionbar_text_size);
        audioManager = ((AudioManager) getSystemService(AUDIO_SERVICE));
        inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
        appDataInitializer = AppDataInitializer.getInstance(this);
        localDataStore = LocalDataStore.getInstance(this);
        imageCache = ImageCache.getInstance(this);
        CameraController.getInstance(this);
        dataService = DataService.getInstance(this);
        commonUtils = CommonUtils.getInstance(this);
        accountHelper = AccountHelper.getInstance(this);
        activityTracker = ActivityTracker.getInstance(this);
        cameraHelper = CameraHelper.getInstance((Context) this);
        accountStore = AccountStore.getInstance(this);
        gcmRegistrar = GcmRegistrar.getInstance(this);
        dataController = DataController.getInstance(this);
        cameraConfig = CameraConfig.getInstance(this);
        dataHelper = DataHelper.getInstance(this);
        dataLoader = DataLoader.getInstance(this);
        // Extras are read and saved state restored before super.onCreate, so the superclass
        // already sees fromWelcomeActivity, modelId, childModelId, adEvent and the restored
        // fields.
        readIntentExtras();
        // Only set on recreation; on a first launch the three fields keep their initial values.
        if (savedInstanceState != null) {
            sharePromote = savedInstanceState.getBoolean("sharePromote");
            currentCroppingPhotoPath = savedInstanceState.getString("currentCroppingPhotoPath");
            currentNewAvatarPath = savedInstanceState.getString("currentNewAvatarPath");
        }
        // Window features have to be requested before any content is added, hence before
        // setContentView below.
        requestWindowFeature(1);
        configureWindow();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(annotationState);
        // Runs after the previous notifier is restored; the setContentView override then calls
        // notifyViewChanged, so view lookups and initViews/initContent happen only here, after
        // super.onCreate.
        setContentView(R.layout.a_timeline_home);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after the layout is set so findViewById in onViewChanged finds the new views;
        // the other two overloads below do the same.
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    /**
     * Returns a builder for an Intent that starts this activity.
     */
    public static HomeTimeLineIntentBuilder intent(Context context) {
        return new HomeTimeLineIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the first press of key code 4 (repeat count 0) calls
        // onBackPressed; the event is still passed to super afterwards.
        if (Build.VERSION.SDK_INT < 5) {
            if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        heroImageContainer = ((FrameLayout) hasViews.findViewById(R.id.hero_image_container));
        hasViews.findViewById(R.id.fragment_container);
        uploadingViewContainer = ((FrameLayout) hasViews.findViewById(R.id.uploading_view_container));
        heroImage = ((ImageView) hasViews.findViewById(R.id.hero_image));
        // Called last, after heroImageContainer, uploadingViewContainer and heroImage are
        // assigned, so both methods can use them.
        initViews();
        initContent();
    }

    /**
     * A field changes only when its key is present; absent keys leave earlier values, so a later
     * intent without modelId keeps the previous modelId.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("fromWelcomeActivity")) {
                fromWelcomeActivity = ((boolean) extras_.getBoolean("fromWelcomeActivity"));
            }
            if (extras_.containsKey("instagramShare")) {
                extras_.getSerializable("instagramShare");
            }
            if (extras_.containsKey("modelId")) {
                modelId = ((TimeLineId) extras_.getSerializable("modelId"));
            }
            if (extras_.containsKey("childModelId")) {
                childModelId = ((TimeLineId) extras_.getSerializable("childModelId"));
            }
            if (extras_.containsKey("adEvent")) {
                adEvent = ((AdEvent) extras_.getSerializable("adEvent"));
            }
        }
    }

    /**
     * Re-reading extras here makes a replaced intent update the fields as well.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Writes the same three keys that onCreate reads back when savedInstanceState is not null.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("sharePromote", sharePromote);
        savedInstanceState.putString("currentCroppingPhotoPath", currentCroppingPhotoPath);
        savedInstanceState.putString("currentNewAvatarPath", currentNewAvatarPath);
    }

    /**
     * Routes by request code after super: codes 201 to 206 pass resultCode and data, 207 and 301
     * to 303 pass only resultCode, and any other code is ignored. For example requestCode 203
     * calls onResult203(resultCode, data).
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 201 :
                onResult201(resultCode, data);
                break;
            
            case 202 :
                onResult202(resultCode, data);
                break;
            
            case 203 :
                onResult203(resultCode, data);
                break;
            
            case 204 :
                onResult204(resultCode, data);
                break;
            
            case 205 :
                onResult205(resultCode, data);
                break;
            
            case 206 :
                onResult206(resultCode, data);
                break;
            
            case 207 :
                onResult207(resultCode);
                break;
            
            case 301 :
                onResult301(resultCode);
                break;
            
            case 302 :
                onResult302(resultCode);
                break;
            
            case 303 :
                onResult303(resultCode);
                break;
            
            default:
                break;
        }
    }

    /**
     * Posts the superclass call instead of running it, so even when called on the main thread it
     * runs after the current message finishes; the other posting overrides below behave the same.
     */
    @Override
    public final void refreshUi() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeTimeLineActivity_.super.refreshUi();
            }
        });
    }

    @Override
    public final void showUploadingView() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeTimeLineActivity_.super.showUploadingView();
            }
        });
    }

    @Override
    public final void hideUploadingView() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeTimeLineActivity_.super.hideUploadingView();
            }
        });
    }

    @Override
    public final void showHeroImage() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeTimeLineActivity_.super.showHeroImage();
            }
        });
    }

    /**
     * contactDisplayName and tlItem are captured as final and read only when the posted Runnable
     * runs.
     */
    @Override
    public final void updateItem(final String contactDisplayName, final TimeLineItem tlItem) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeTimeLineActivity_.super.updateItem(contactDisplayName, tlItem);
            }
        });
    }

    @Override
    public final void hideHeroImage() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeTimeLineActivity_.super.hideHeroImage();
            }
        });
    }

    /**
     * Runs the superclass processImage through BackgroundExecutor off the calling thread; the
     * method returns before the image is processed.
     */
    @Override
    public final void processImage(final Bitmap croppedImage, final TimeLineItem tlItem, final boolean wasUserUpload) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                HomeTimeLineActivity_.super.processImage(croppedImage, tlItem, wasUserUpload);
            }
        });
    }

}
