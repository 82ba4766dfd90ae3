/*
 * Subclasses HashTagTimeLineActivity to fill its fields, extras, saved state and views before and
 * after the base lifecycle runs. onCreate makes its own notifier current, registers this activity
 * on it and fills fields from resources, system services and shared instances. It then reads the
 * extras and saved state, calls super.onCreate, restores the previous notifier and sets the
 * layout. setContentView then triggers onViewChanged, which binds views and calls setupViews and
 * setupContent. Several callbacks are reposted to the main thread, onImageShared runs the base
 * method in the background, and onActivityResult sends each request code to its handler.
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

import com.melrodex.shots.AdManager;
import com.melrodex.shots.ActivityTracker;
import com.melrodex.shots.CameraHelper;
import com.melrodex.shots.app.camera.CameraController;
import com.melrodex.shots.app.camera.CameraSettings;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.AccountStore;
import com.melrodex.shots.data.AppDataInitializer;
import com.melrodex.shots.data.DataCache;
import com.melrodex.shots.data.DataLoader;
import com.melrodex.shots.data.DataRepository;
import com.melrodex.shots.data.DataSync;
import com.melrodex.shots.data.ProfileStore;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.model.TimeLineItem;
import com.melrodex.shots.util.ImageCache;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HashTagTimeLineActivity_ extends HashTagTimeLineActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listeners registered while it is the current notifier; this activity registers
     * itself in onCreate, so notifyViewChanged reaches onViewChanged.
     */
    private final OnViewChangedNotifier eventBusHelper_ = new OnViewChangedNotifier();
    private Handler mainHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; it is put back after
        // super.onCreate so that later registrations do not land on this activity's notifier.
        OnViewChangedNotifier previousValue_ = OnViewChangedNotifier.replaceNotifier(this.eventBusHelper_);
        appPreferences = new AdManager(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        uploadAddressBookText = resources.getString(R.string.upload_my_address_book_and_use_phone_number);
        okText = resources.getString(R.string.ok);
        serverErrorText = resources.getString(R.string.server_communication_error);
        resources.getString(R.string.we_are_having_issues);
        cancelText = resources.getString(R.string.cancel);
        actionbarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        // "phone", "audio" and "input_method" are the values of the Context TELEPHONY_SERVICE,
        // AUDIO_SERVICE and INPUT_METHOD_SERVICE constants.
        telephonyManager = (TelephonyManager) getSystemService("phone");
        audioManager = (AudioManager) getSystemService("audio");
        inputMethodManager = (InputMethodManager) getSystemService("input_method");
        dataCache = DataCache.getInstance(this);
        appDataInitializer = AppDataInitializer.getInstance(this);
        dataSync = DataSync.getInstance(this);
        activityTracker = ActivityTracker.getInstance(this);
        dataLoader = DataLoader.getInstance(this);
        dataRepository = DataRepository.getInstance(this);
        deviceUtils = DeviceUtils.getInstance(this);
        imageCache = ImageCache.getInstance(this);
        cameraHelper = CameraHelper.getInstance((Context) this);
        CameraSettings.getInstance(this);
        profileStore = ProfileStore.getInstance(this);
        gcmRegistrar = GcmRegistrar.getInstance(this);
        accountStore = AccountStore.getInstance(this);
        cameraController = CameraController.getInstance(this);
        injectExtras_();
        // Restores the three fields that onSaveInstanceState writes; on a fresh start they keep
        // their defaults.
        if (savedInstanceState != null) {
            sharePromote = savedInstanceState.getBoolean("sharePromote");
            currentCroppingPhotoPath = savedInstanceState.getString("currentCroppingPhotoPath");
            currentNewAvatarPath = savedInstanceState.getString("currentNewAvatarPath");
        }
        // Window features must be requested before any content is set, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(1);
        initWindow();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue_);
        // Goes through the override below, which notifies this activity's notifier and so binds
        // the views.
        setContentView(R.layout.a_timeline);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.eventBusHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.eventBusHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.eventBusHelper_.notifyViewChanged(this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Calls onBackPressed by hand only on platform versions below 5; in every case the key is
        // then passed on to super.
        if ((Build.VERSION.SDK_INT < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        uploadingViewContainer = ((FrameLayout) finder.findViewById(R.id.uploading_view_container));
        finder.findViewById(R.id.fragment_container);
        heroImageContainer = ((FrameLayout) finder.findViewById(R.id.hero_image_container));
        heroImage = ((ImageView) finder.findViewById(R.id.hero_image));
        setupViews();
        setupContent();
    }

    /**
     * Fields change only for keys that are present, so missing keys keep their earlier values;
     * setIntent runs this again for a new intent.
     */
    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromWelcomeActivity")) {
                fromWelcomeActivity = extras.getBoolean("fromWelcomeActivity");
            }
            if (extras.containsKey("modelId")) {
                modelId = ((com.melrodex.shots.model.TimeLineId) extras.getSerializable("modelId"));
            }
            if (extras.containsKey("childModelId")) {
                childModelId = ((com.melrodex.shots.model.TimeLineId) extras.getSerializable("childModelId"));
            }
            if (extras.containsKey("instagramShare")) {
                extras.getSerializable("instagramShare");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("sharePromote", sharePromote);
        savedInstanceState.putString("currentCroppingPhotoPath", currentCroppingPhotoPath);
        savedInstanceState.putString("currentNewAvatarPath", currentNewAvatarPath);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not listed here are left to super alone; codes 207 and 301 to 303 pass
        // only the result code.
        switch (requestCode) {
            case 201:
                onSearchImageResult(resultCode, data);
                break;
            case 202:
                onCreatePictureForHashtagResult(resultCode, data);
                break;
            case 203:
                onProfilePhotoCameraResult(resultCode, data);
                break;
            case 204:
                onViewUserProfileResult(resultCode, data);
                break;
            case 205:
                onCameraGalleryResult(resultCode, data);
                break;
            case 206:
                onCropAvatarResult(resultCode, data);
                break;
            case 207:
                onHashtagGalleryPhotoResult(resultCode);
                break;
            case 301:
                onAddTextResult(resultCode);
                break;
            case 302:
                onAddFilterResult(resultCode);
                break;
            case 303:
                onSelectFilterResult(resultCode);
                break;
        }
    }

    @Override
    public final void onFirstLaunch() {
        // Posting defers the base method to a later pass of the main looper even when called on
        // the main thread, so this method returns before the base method runs.
        mainHandler_.post(new Runnable() {
            @Override
            public void run() {
                HashTagTimeLineActivity_.super.onFirstLaunch();
            }
        });
    }

    @Override
    public final void onLoginRequired() {
        mainHandler_.post(new Runnable() {
            @Override
            public void run() {
                HashTagTimeLineActivity_.super.onLoginRequired();
            }
        });
    }

    @Override
    public final void onLogout() {
        mainHandler_.post(new Runnable() {
            @Override
            public void run() {
                HashTagTimeLineActivity_.super.onLogout();
            }
        });
    }

    @Override
    public final void onHashTagSelected(final String hashTag, final TimeLineItem model) {
        mainHandler_.post(new Runnable() {
            @Override
            public void run() {
                HashTagTimeLineActivity_.super.onHashTagSelected(hashTag, model);
            }
        });
    }

    @Override
    public final void onProfileLoaded() {
        mainHandler_.post(new Runnable() {
            @Override
            public void run() {
                HashTagTimeLineActivity_.super.onProfileLoaded();
            }
        });
    }

    @Override
    public final void onRefresh() {
        mainHandler_.post(new Runnable() {
            @Override
            public void run() {
                HashTagTimeLineActivity_.super.onRefresh();
            }
        });
    }

    @Override
    public final void onImageShared(final Bitmap image, final TimeLineItem modelInbox, final boolean isProfilePhoto) {
        // Runs the base method on a BackgroundExecutor thread instead of the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                HashTagTimeLineActivity_.super.onImageShared(image, modelInbox, isProfilePhoto);
            }
        });
    }

}
