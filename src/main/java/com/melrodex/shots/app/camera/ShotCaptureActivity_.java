/*
 * Concrete capture screen that wires ShotCaptureActivity to its app services, views and threads.
 * onCreate reads the launch extras, fetches shared singletons and resources, and restores saved
 * fields. It then calls super.onCreate while a private view notifier is current, so any
 * setContentView triggers onViewChanged, which binds views, attaches click handlers and calls
 * initViews. Many UI methods post their base version to the main looper, initCameraAndMemory runs
 * on a background executor, and the recording methods assert they are already off the UI thread.
 * onSaveInstanceState writes the keys that onCreate reads back.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.app.camera.ShotsCameraTimer.TimerMode;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.opengl.model.TransformationHolderSingleton;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.ui.components.CircularSeekBar;
import com.melrodex.shots.ui.components.FocusIndicatorView;
import com.melrodex.shots.ui.components.SimpleSwitch;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShotCaptureActivity_
        extends ShotCaptureActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Casts to whatever type the caller expects, so a wrong view type fails with
     * ClassCastException only where the result is used; an id not in the layout gives null.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Holds the listener registered in onCreate; notifyViewChanged on it reaches onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every post below runs on the UI thread whichever thread called
     * the method.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewInjector the current notifier so the registration below goes to it; the
        // previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Created before super.onCreate so the preferences are ready when the base class's
        // onCreate runs.
        preferences = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Resources resources_ = this.getResources();
        actionBarTextSize = resources_.getDimensionPixelSize(R.dimen.actionbar_text_size);
        // Holds the camera_grey color value returned by getColor.
        placeholderId = resources_.getColor(R.color.camera_grey);
        connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        userManager = SingletonCurrentUserRepository.getInstance(this);
        languageHelper = SharedLangUtils.getInstance(this);
        timelineRefresher = AppDataStore.getInstance(this);
        lifecycleTracker = DeviceInfo.getInstance((Context) this);
        dataStore = BuddyRepositoryImpl.getInstance(this);
        badgeManager = DataHelper.getInstance(this);
        postStore = PostRepositoryImpl.getInstance(this);
        gcmRegistration = SingletonGcmRegistrar.getInstance(this);
        sessionStore = NotificationRepositoryProvider.getInstance(this);
        sessionStarter = HockeyAppHelperImpl.create(this);
        // The same shared controller that CameraLauncher.release closes.
        cameraController = SharedCameraController.getInstance((Context) this);
        shaderController = TransformationHolderSingleton.getInstance(this);
        thumbnailStore = ShotCaptureSingleton.getInstance(this);
        recordingSession = SharedVideoSegmenter.getInstance(this);
        // Reads the intent extras first, so a reactToPost value restored from saved state below
        // overrides the one from the intent.
        requestToReleaseCamera();
        // Runs only on recreation; a fresh launch keeps field defaults and intent values. A key
        // missing from the bundle yields null for the serializable fields, false for booleans and
        // 0 for numbers.
        if (savedInstanceState != null) {
            reactPost = ((PictureModel) savedInstanceState.getSerializable("reactToPost"));
            zoomLevel = savedInstanceState.getFloat("degrees");
            touchLocked = savedInstanceState.getBoolean("activityDisabled");
            timerMode = ((TimerMode) savedInstanceState.getSerializable("timerMode"));
            frontZoom = savedInstanceState.getInt("backCameraZoom");
            flipEnabled = savedInstanceState.getBoolean("flashSwitchEnabled");
            singleMode = savedInstanceState.getBoolean("wasFirstShotTaken");
            backZoom = savedInstanceState.getInt("frontCameraZoom");
            pendingFinish = savedInstanceState.getBoolean("flashOnInSecondShot");
            recordingStatus = ((ShotCaptureActivity.RecordingStatus) savedInstanceState.getSerializable("recordingStatus"));
            wasResumed = savedInstanceState.getBoolean("wasCreated");
            backFlashOn = savedInstanceState.getBoolean("flashOnModeFront");
            previewMode = savedInstanceState.getInt("capturedImage");
            doubleMode = savedInstanceState.getBoolean("wasSecondShotTaken");
            frontFlashOn = savedInstanceState.getBoolean("flashOnModeBack");
            recordProgressOffset = savedInstanceState.getInt("lineVideoProgressValue");
            ignoreCallbacks = savedInstanceState.getBoolean("photoWasTaken");
            captureMode = savedInstanceState.getInt("shotMode");
            frontCamera = savedInstanceState.getBoolean("backCamera");
            canSwitchCamera = savedInstanceState.getBoolean("camerasSwitchEnabled");
            stopRequested = savedInstanceState.getBoolean("flashOnInFirstShot");
        }
        // Android requires window features to be requested before content is set, so this comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate so components created later do not register with this
        // screen's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each setContentView variant notifies after the layout is set, so views are bound whichever
     * variant is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    /**
     * Entry point for the intent builder; CameraLauncher chains flags, reactTo and start on it.
     */
    public static ShotCaptureActivityBuilder create(Context context) {
        return new ShotCaptureActivityBuilder(context);
    }

    /**
     * Below API level 5, an unrepeated back key press is routed to onBackPressed here; the key is
     * still passed on to super.onKeyDown in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Binds each view field by id; an id absent from the layout leaves its field null, which is
     * why each listener below is attached behind a null check.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        reactImage = ((ImageView) hasViews.internalFindViewById(R.id.camera_reacto_picture));
        countdownOverlay = ((FrameLayout) hasViews.internalFindViewById(R.id.timer_container));
        bottomContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.bottom_buttons_container));
        flashController = ((BrightnessDimView) hasViews.internalFindViewById(R.id.front_flash));
        shutterButton = ((ImageButton) hasViews.internalFindViewById(R.id.camera_capture_button));
        countdownText = ((TextView) hasViews.internalFindViewById(R.id.timer_count_down_text));
        zoomBar = ((SeekBar) hasViews.internalFindViewById(R.id.zoom_value));
        timerButton = ((ImageButton) hasViews.internalFindViewById(R.id.timer_switch));
        lastShotButton = ((ImageButton) hasViews.internalFindViewById(R.id.close));
        cameraOverlay = hasViews.internalFindViewById(R.id.shutter);
        rootView = hasViews.internalFindViewById(R.id.container);
        controlsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.switches_container));
        flipButton = ((ImageButton) hasViews.internalFindViewById(R.id.cameras_switch));
        recordProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.line_video_progress));
        touchArea = hasViews.internalFindViewById(R.id.minus);
        photoModeButton = ((ImageButton) hasViews.internalFindViewById(R.id.double_shot_switch));
        previewContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.camera_surface_view_container));
        flashButton = ((ImageButton) hasViews.internalFindViewById(R.id.flash_switch));
        topSpacer = hasViews.internalFindViewById(R.id.camera_latch);
        modeController = ((SettingsOverlayContainer) hasViews.internalFindViewById(R.id.settings_change_animation_container));
        previewHolder = ((ViewGroup) hasViews.internalFindViewById(R.id.cameras_container));
        glPreview = ((GLSurfaceView) hasViews.internalFindViewById(R.id.camera_captured_image));
        photoVideoSwitch = ((SimpleSwitch) hasViews.internalFindViewById(R.id.video_switch));
        topBackground = ((FrameLayout) hasViews.internalFindViewById(R.id.line_video_progress_parent));
        focusIndicator = ((FocusIndicatorView) hasViews.internalFindViewById(R.id.focus_indicator));
        timerRing = ((CircularSeekBar) hasViews.internalFindViewById(R.id.timer_seek_bar));
        bottomSpacer = hasViews.internalFindViewById(R.id.plus);
        if (flashButton != null) {
            flashButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShotCaptureActivity_.this.toggleFlash();
                }
            });
        }
        if (timerButton != null) {
            timerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShotCaptureActivity_.this.cycleTimerMode();
                }
            });
        }
        if (flipButton != null) {
            flipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShotCaptureActivity_.this.onCameraSwitchClick();
                }
            });
        }
        if (lastShotButton != null) {
            lastShotButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button goes through onBackPressed, the same path as the back key.
                    ShotCaptureActivity_.this.onBackPressed();
                }
            });
        }
        if (photoModeButton != null) {
            photoModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The double_shot_switch button calls onShutterClick.
                    ShotCaptureActivity_.this.onShutterClick();
                }
            });
        }
        // This runs after all fields are bound, but it still sees null for views missing from the
        // layout.
        initViews();
    }

    /**
     * Overwrites reactPost and finishOnCreate only for keys present in the extras, so absent keys
     * keep the current values; with no extras, nothing changes.
     */
    private void requestToReleaseCamera() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("REACT_TO_POST")) {
                reactPost = ((PictureModel) extras_.getSerializable("REACT_TO_POST"));
            }
            if (extras_.containsKey("clearTop")) {
                finishOnCreate = extras_.getBoolean("clearTop");
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so a new intent can update reactPost
     * and finishOnCreate.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        requestToReleaseCamera();
    }

    /**
     * Each field is stored under the same key that onCreate reads it back from.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("reactToPost", reactPost);
        outState.putFloat("degrees", zoomLevel);
        outState.putBoolean("activityDisabled", touchLocked);
        outState.putSerializable("timerMode", timerMode);
        outState.putInt("backCameraZoom", frontZoom);
        outState.putBoolean("flashSwitchEnabled", flipEnabled);
        outState.putBoolean("wasFirstShotTaken", singleMode);
        outState.putInt("frontCameraZoom", backZoom);
        outState.putBoolean("flashOnInSecondShot", pendingFinish);
        outState.putSerializable("recordingStatus", recordingStatus);
        outState.putBoolean("wasCreated", wasResumed);
        outState.putBoolean("flashOnModeFront", backFlashOn);
        outState.putInt("capturedImage", previewMode);
        outState.putBoolean("wasSecondShotTaken", doubleMode);
        outState.putBoolean("flashOnModeBack", frontFlashOn);
        outState.putInt("lineVideoProgressValue", recordProgressOffset);
        outState.putBoolean("photoWasTaken", ignoreCallbacks);
        outState.putInt("shotMode", captureMode);
        outState.putBoolean("backCamera", frontCamera);
        outState.putBoolean("camerasSwitchEnabled", canSwitchCamera);
        outState.putBoolean("flashOnInFirstShot", stopRequested);
    }

    @Override
    public void resetPreview() {
        // Posting means the caller returns at once and the base resetPreview runs later on the UI
        // thread, after anything already queued there.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.resetPreview();
            }

        });
    }

    @Override
    public void clearRecording() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.clearRecording();
            }

        });
    }

    @Override
    public void resetControls() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.resetControls();
            }

        });
    }

    /**
     * The posted runnable captures progress, so the value given at call time is the one applied
     * later.
     */
    @Override
    public void setRecordProgress(final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.setRecordProgress(progress);
            }

        });
    }

    /**
     * Callers on any thread, such as a Timer thread, get the base version run on the UI thread.
     */
    @Override
    public void onRunningChanged(final boolean cancelled) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.onRunningChanged(cancelled);
            }

        });
    }

    /**
     * CaptureCallback calls this with a null callback; both arguments are captured for the posted
     * run.
     */
    @Override
    public void takePhotoWithCallback(final boolean isDoubleClick, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.takePhotoWithCallback(isDoubleClick, callback);
            }

        });
    }

    @Override
    public void onModeChanged(final TimerMode newMode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.onModeChanged(newMode);
            }

        });
    }

    @Override
    public void takePhoto() {
        // Unlike the other wrappers, this one runs the base takePhoto only after a 500 ms delay on
        // the UI thread.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.takePhoto();
            }

        }, 500L);
    }

    @Override
    public void hideOverlay() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.hideOverlay();
            }

        });
    }

    @Override
    public void onTimerFinished() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.onTimerFinished();
            }

        });
    }

    @Override
    public void updateTimerState() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ShotCaptureActivity_.super.updateTimerState();
            }

        });
    }

    @Override
    public void initCameraAndMemory() {
        // Runs the base version on a BackgroundExecutor thread with an empty id, empty serial and
        // no delay, so the calling thread does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    ShotCaptureActivity_.super.initCameraAndMemory();
                } catch (Throwable t) {
                    // Hands any throwable to the default uncaught-exception handler, so a failure
                    // on the executor thread is reported as it would be on any other thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void startRecordingFromKey() {
        // checkBgThread throws if called on the UI thread. These methods do not switch threads
        // themselves, so callers must already be in the background, as PostShotRunnable is through
        // BackgroundExecutor.
        BackgroundExecutor.checkBgThread();
        super.startRecordingFromKey();
    }

    @Override
    public void stopRecordingDelayed() {
        BackgroundExecutor.checkBgThread();
        super.stopRecordingDelayed();
    }

    /**
     * Same background-thread check; the base result is returned unchanged.
     */
    @Override
    public boolean stopAndSave() {
        BackgroundExecutor.checkBgThread();
        return super.stopAndSave();
    }

    /**
     * The same check guards startRecording, stopRecordingDelayed and finishRecording.
     */
    @Override
    public void startRecording(boolean manual) {
        BackgroundExecutor.checkBgThread();
        super.startRecording(manual);
    }

    @Override
    public boolean finishRecording(boolean writeToFile) {
        BackgroundExecutor.checkBgThread();
        return super.finishRecording(writeToFile);
    }

}
