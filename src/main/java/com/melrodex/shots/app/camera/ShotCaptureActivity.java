/*
 * Runs the camera screen for three capture modes held in captureMode (0 single shot, 1 double
 * shot, 2 video) over one CameraController, a TextureView for the live camera feed and a GPUImage
 * view that shows the stored first or second shot. onCreate and onResume read a pending RangeEvent
 * to choose which shot to take, onResume reattaches the preview view, and onPause stops any
 * recording and releases the camera. The volume keys and startCountdown start ShotsCameraTimer,
 * and its onRunningChanged callback either takes a picture or starts a recording. Recording calls
 * run on the serial RECORDING executor and share recordingStatus, cameraReady and recordedMillis
 * with the UI thread, while isBusy combines the flags that block most controls during a capture.
 */
package com.melrodex.shots.app.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.app.camera.preview.ShotPreviewActivity_;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.ViewHelper;
import com.melrodex.shots.data.SingletonLastScreenStore;
import com.melrodex.shots.events.RangeEvent;
import com.melrodex.shots.opengl.AppBitmapCache;
import com.melrodex.shots.opengl.BitmapCache;
import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.model.ShotCapture;
import com.melrodex.shots.opengl.model.TransformationHolder;
import com.melrodex.shots.opengl.render.RotationFlipFilter;
import com.melrodex.shots.opengl.render3.MediaHelper;
import com.melrodex.shots.stickers.StickerDownloadManager;
import com.melrodex.shots.ui.components.CircularSeekBar;
import com.melrodex.shots.ui.components.FocusIndicatorView;
import com.melrodex.shots.ui.components.SimpleSwitch;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.ui.components.WarningDialogBuilder;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.shots.android.R;

import android.support.v4.d.a_2;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.BackgroundExecutor;

public class ShotCaptureActivity extends CameraBaseActivity implements CameraTimerListener {
    public static String TAG2 = "ShotCaptureActivity";
    /** The recording calls run off the UI thread, one after another, in the order asked. */
    static final String RECORDING = "recording";

	com.melrodex.shots.common.utils.DeviceUtils deviceInfo;

	private boolean videoMode;

	TextureView texturePreview;

    View rootView;

    FrameLayout topBackground;

    SettingsOverlayContainer modeController;

    ViewGroup previewHolder;

    GLSurfaceView glPreview;

    RelativeLayout bottomContainer;

    LinearLayout controlsLayout;

    View topSpacer;

    ViewGroup previewContainer;

    View cameraOverlay;

    View bottomSpacer;

    CircularSeekBar timerRing;

    ProgressBar recordProgress;

    SimpleSwitch photoVideoSwitch;

    FocusIndicatorView focusIndicator;

    ImageButton shutterButton;

    SeekBar zoomBar;

    ImageButton photoModeButton;

    ImageButton flashButton;

    ImageButton flipButton;

    ImageButton timerButton;

    ImageButton lastShotButton;

    View touchArea;

    BrightnessDimView flashController;

    FrameLayout countdownOverlay;

    TextView countdownText;

    protected TextView recordingDurationView;

    protected int placeholderId;

    protected boolean wasResumed = false;

    // 0: single shot, 1: double shot, 2: video
    protected int captureMode = 0;

    protected float zoomLevel = 0;

    /**
     * In double-shot mode (captureMode 1), singleMode or doubleMode being set makes the shutter
     * and back button ask through a dialog, hides the camera overlay, and picks which stored shot
     * and which preview offset are used.
     */
    protected boolean singleMode = false;

    protected boolean doubleMode = false;

    /**
     * Flash settings are kept for each facing, so switching cameras brings back the setting last
     * chosen for that camera.
     */
    protected boolean backFlashOn;

    protected boolean frontFlashOn;

    protected int recordProgressOffset = 0;

    ShotCapture thumbnailStore;

    protected boolean frontCamera;

    TransformationHolder shaderController;

    /**
     * Set in initViews to whether the device reports more than one camera; it decides whether the
     * flip button is enabled.
     */
    protected boolean canSwitchCamera = true;

    /**
     * Written by updateFlipButton; it decides whether the flash button is enabled.
     */
    protected boolean flipEnabled = true;

    /**
     * 1 or 2, as last passed to setPreviewMode; it selects the first or the second stored shot and
     * the GL view's top margin.
     */
    protected int previewMode = 2;


    /**
     * Wall-clock time at which the current recording part started. stopRecordingDelayed uses it to
     * hold back very short parts, and finishRecording uses it for the part length when masks are
     * off.
     */
    private transient long recordStartTime;

    private GPUImage gpuImage;

    private RotationFlipFilter gpuFilter;
    
    CameraController cameraController;

    private OrientationRotationListener orientationListener;

    ShotsCameraTimer cameraTimer = new ShotsCameraTimer();

    ShotsCameraTimer.TimerMode timerMode = ShotsCameraTimer.TimerMode.OFF;
    /**
     * Runs ElapsedTimerTask every 50 ms while a part is recording. The task is kept in
     * captureTimerTask so that finishing or clearing a recording can cancel it.
     */
    private Timer captureTimer = new Timer();

    boolean pendingFinish, stopRequested;

    /**
     * recordedMillis adds up the kept parts and is passed to the controller when the next part
     * starts. progressValue mirrors the record bar. stopRecordingDelayed stops a recording only
     * while pendingStops is 0.
     */
    int recordedMillis, progressValue, pendingStops;

    VideoSegmenter recordingSession;

    private TimerTask captureTimerTask;

    /**
     * Gets each touch before normal dispatch (see dispatchTouchEvent) and can consume it.
     */
    private SwipeDismissTouchHandler touchInterceptor = new SwipeDismissTouchHandler();

    /**
     * Atomic because startRecording reads it on the RECORDING executor thread while startCamera
     * writes it on the UI thread. It is true only after a preview has been started on an existing
     * surface.
     */
    private AtomicBoolean cameraReady = new AtomicBoolean(false);

    boolean ignoreCallbacks = false;

    /**
     * While set, takePhotoWithCallback returns at once and isBusy reports busy; switchPhotoMode
     * and the animated capture path set it before their animations run.
     */
    boolean captureInProgress;

    /**
     * Set in onRunningChanged just before takePicture and cleared in onResume; while it is set,
     * isBusy is true.
     */
    boolean cameraBusy;

    /**
     * Tracks whether a short volume-key press has already been consumed in video mode, so the next
     * release stops the recording (see onKeyUp).
     */
    boolean keyPressHandled;

    /**
     * While true, dispatchTouchEvent swallows every touch, including those meant for child views.
     */
    boolean touchLocked;

    /**
     * onShutterClick is ignored for 2000 ms after this time.
     */
    transient long lastBackTime;

    /**
     * Created fresh by startCountdown for each photo and handed to takePicture in
     * onRunningChanged.
     */
    private PictureTakenHandler captureTask;

    /**
     * True from beginPhotoCapture until takePhoto consumes it, or until endPhotoCapture turns the
     * release into a countdown.
     */
    private boolean captureHeld;

    /**
     * Zoom progress kept for each facing. startCamera restores it, and a non-recording camera
     * switch resets both to 0.
     */
    int backZoom, frontZoom;

    List<Pair<View, Float>> animatedViews;

    /**
     * Whole seconds of the running timer mode, from onModeChanged; a 3000 ms delay gives 3.
     */
    int timerSeconds;

    protected boolean finishOnCreate = false;

    float animOffsetY, animOffsetX;

    RecordingStatus recordingStatus;

    /**
     * Holds the volume keys that are currently down, so key auto-repeat, which sends more
     * onKeyDown calls, triggers the shutter only on the first one.
     */
    private HashSet<Integer> pressedVolumeKeys = new HashSet<Integer>();

    private final ShotCaptureCallbackAdapter captureCallback = new ShotCaptureCallbackAdapter(this);

    /**
     * A camera switch within 100 ms of this time is ignored. It starts at -1, so the first click
     * always passes.
     */
    private long lastSwitchTime = -1;

    /**
     * True between onResume and onPause.
     */
    boolean recordPending = false;

    /**
     * Set once a recording has been saved and handed to the controller. openPreview and onResume
     * consume it, so the preview screen opens once and the camera is not restarted.
     */
    private boolean returnToPreview;

    /**
     * Both animators are kept so that onTimerFinished can detach their listeners.
     */
    private AnimatorSet countdownAnimator;

    private ObjectAnimator progressAnimator;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // A null status would fail every comparison made by isBusy and the recording code, so it
        // defaults to idle.
        if (recordingStatus == null) {
            recordingStatus = RecordingStatus.idle;
        }

        // finish() only schedules the close; the rest of onCreate still runs and must find valid
        // views.
        if (finishOnCreate) {
            finish();
        }

        deviceInfo = com.melrodex.shots.common.utils.DeviceUtils.getInstance(this.getApplicationContext());

        RangeEvent event = null;

        // The pending event is read only on a fresh start. With no event the stored shots are
        // cleared and mode 0 is written back to preferences; with an event the stored shot mode is
        // restored.
        if (bundle == null) {
            event = RangeEvent.obtain();
            if (event == null) {
                thumbnailStore.clearShots();
                captureMode = 0;
                preferences.getShotMode().put(0);
            } else {
                captureMode = preferences.getShotMode().get();
            }
        }

        // The smaller layout is used when the 4:3 preview plus the switch and button bars would be
        // taller than the screen (see isCompactScreen).
        setContentView((isCompactScreen() ? R.layout.a_shot_capture_for_small_screens : R.layout.a_shot_capture));

        recordingDurationView = (TextView) findViewById(R.id.recording_duration);

        // A non-zero event start makes the event end select the shot, otherwise -1. For example,
        // start 1 and end 2 gives 2, the second shot.
        int singleCameraOnly = event != null && event.getStart() != 0 ? event.getEnd() : -1;

        if (singleCameraOnly == -1) {
            frontCamera = !singleMode && !doubleMode && deviceInfo.hasBackCamera();
        } else {
            // The stored facing for the second shot is used for shot 2, and the first shot's
            // facing for any other value.
            frontCamera = singleCameraOnly == 2 ? preferences.secondShotFrontCamera().get()
                    : preferences.firstShotFrontCamera().get();
        }

        // Both flags are raised, then enableSingleMode clears singleMode (leaving doubleMode set)
        // for shot 1, enableDoubleMode clears doubleMode for shot 2, and resetPhotoMode clears
        // both for any other value.
        if (event != null && singleCameraOnly != 0) {
            doubleMode = true;
            singleMode = true;

            if (singleCameraOnly == 1) {
                enableSingleMode();
            } else if (singleCameraOnly == 2) {
                enableDoubleMode();
            } else {
                resetPhotoMode();
            }
        }

        initCameraAndMemory();
    }

    /**
     * Preloads cache entries 0, -1 and 1, and cancels pending image loads when less than 100 MB is
     * available, so that the camera gets the memory.
     */
    void initCameraAndMemory() {

        BitmapCache cache = AppBitmapCache.getInstance(this);
        cache.preload(0);
        cache.preload(-1);
        cache.preload(1);

        final int availableMemoryMb = deviceInfo.getAvailableMemoryMb();

        a_2.c(TAG2, "available memory: " + availableMemoryMb + "MB");

        if (availableMemoryMb < 100) {
            ImageLoader.getInstance(this).cancelPending();
        }

        StickerDownloadManager.getInstance(this).downloadAll(this);
    }

    /**
     * Moves to the next timer mode, shows it on the settings overlay and redraws the timer button
     * icon for the new mode.
     */
    final void cycleTimerMode() {

        timerMode = timerMode.getNext();
        modeController.showTimerMode(timerMode);
        timerButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), getTimerIcon()));
    }

    /**
     * A click within 2 s of lastBackTime is dropped. In double-shot mode with a shot selected, a
     * dialog (handled by ConfirmDialogListener) comes first; otherwise the call goes straight to
     * switchPhotoMode.
     */
    final void onShutterClick() {
        if (System.currentTimeMillis() - lastBackTime < 2000) {
            return;
        }

        if (captureMode == 1 && (singleMode || doubleMode)) {

            CharSequence[] items = new CharSequence[]{
                    getResources().getString(R.string.single_shot_mode),
                    getResources().getString(R.string.cancel)
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setItems(items, new ConfirmDialogListener(this))
                    .setCancelable(true)
                    .show()
                    .setCanceledOnTouchOutside(true);
        } else {
            switchPhotoMode();
        }
    }

    /**
     * Steps up by a tenth of the bar's max, clamped to the max. With max 100 and progress 95, 95 +
     * 10 = 105 becomes 100. setProgress reaches zoomSeekListener with fromUser false.
     */
    final void zoomIn() {
        if (zoomBar.getProgress() < zoomBar.getMax()) {
            int newProgress = zoomBar.getProgress() +
                    zoomBar.getMax() / 10 > zoomBar.getMax() ?
                    zoomBar.getMax() :
                    zoomBar.getProgress() + zoomBar.getMax() / 10;
            zoomBar.setProgress(newProgress);
        }
    }

    /**
     * Steps down by a tenth of the max, clamped to 0. With max 100 and progress 5, 5 - 10 = -5
     * becomes 0.
     */
    final void zoomOut() {
        if (zoomBar.getProgress() > 0) {
            int newProgress = zoomBar.getProgress() -
                    zoomBar.getMax() / 10 < 0 ? 0 :
                    zoomBar.getProgress() - zoomBar.getMax() / 10;
            zoomBar.setProgress(newProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // With a double shot under way, the back button offers retake or close instead of leaving.
        if (captureMode == 1 && (singleMode || doubleMode)) {
            showRetakeDialog();
        } else {
            // Setting isActive first makes resetControls skip its view updates and makes
            // startCountdown refuse while the activity closes.
            isActive = true;
            finish();
        }
    }

    /**
     * true restores the status bar (it is drawn over the layout on API 16 and up) and false hides
     * it. Below API 16 the same toggle is done with the window fullscreen flag.
     */
    final void setImmersiveMode(boolean val) {
        if (Build.VERSION.SDK_INT < 16) {
            if (val) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

        } else {
            rootView.setSystemUiVisibility((val ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_FULLSCREEN));
        }
    }

    @Override
    public void finish() {
        // The status bar is shown again before the next screen appears. The transition is
        // overridden after super.finish(), as the platform requires for the exit animation to
        // apply.
        setImmersiveMode(true);

        SingletonLastScreenStore.getInstance(this).saveHome();
        super.finish();

        overridePendingTransition(0, R.anim.slide_out);
    }

    /**
     * Ignored while a capture animation runs, while a photo press is held, or while the activity
     * is closing. In video mode the timer starts only from idle, so a press during a recording
     * does not restart the countdown.
     */
    final void startCountdown() {

        if (captureInProgress || captureHeld || isActive) {
            return;
        }

        photoVideoSwitch.setEnabled(false);

        if (captureMode != 2) {
            cameraTimer.start(timerMode);
            // Each photo gets its own handler, which onRunningChanged passes to takePicture when
            // the timer fires.
            captureTask = new PictureTakenHandler(this);
        } else if (recordingStatus == RecordingStatus.idle) {
            cameraTimer.start(timerMode);
        }
    }

    @UiThread
    void hideOverlay() {
        // With the rear-side flash on, a full-screen overlay is shown just before takePicture in
        // onRunningChanged.
        if (!frontCamera && backFlashOn) {
            flashController.showFull();
        }
    }

    @UiThread
    void resetControls() {

        // isActive is set by onBackPressed before finish, so closing screens keep their disabled
        // buttons; the countdown overlay is still hidden.
        if (!isActive) { //don't update views if activity is closing
            shutterButton.setEnabled(true);
            photoModeButton.setEnabled(captureMode != 2);
            timerButton.setEnabled(true);
            updateFlipButton();
            flipButton.setEnabled(canSwitchCamera);
        }

        countdownOverlay.setVisibility(View.INVISIBLE);
    }

    final void toggleFlash() {

        if (frontCamera) {
            // The controller toggles and returns the new flash state, which is stored for the
            // current facing. applyFlashMode then updates the torch or overlay, which matters only
            // in video mode.
            frontFlashOn = cameraController.toggleFlash();
            modeController.showFlashMode(frontFlashOn);
        } else {
            backFlashOn = cameraController.toggleFlash();
            modeController.showFlashMode(backFlashOn);
        }

        applyFlashMode(false);
        flashButton.setImageBitmap(loadFlashBitmap());
    }

    final void onCameraSwitchClick() {

        Log.d(TAG2, "onCameraSwitchButtonClick");

        // A 100 ms debounce. isBusy(true) leaves out the recording state, so a switch is allowed
        // while recording.
        if (System.currentTimeMillis() - lastSwitchTime < 100 || isBusy(true)) {
            return;
        }

        // Outside recording, both zooms reset and the new facing is saved. While recording with
        // masks, the current part is closed unsaved on the RECORDING executor, the camera switches
        // on the UI thread, and a new part is queued on the same serial executor, so the parts
        // follow each other in order. While recording without masks, nothing happens apart from
        // the debounce time.
        if (recordingStatus != RecordingStatus.recording) {
            backZoom = frontZoom = 0;
            switchCamera(true);
        } else if (FilterResources.USE_MASKS) {
            BackgroundExecutor.execute(() -> {
            finishRecording(false);
            runOnUiThread(() -> {
            switchCamera(false);
            BackgroundExecutor.execute(() -> startRecording(false), "", RECORDING);
            });
            }, "", RECORDING);
        }

        lastSwitchTime = System.currentTimeMillis();
    }

    final void switchCamera(final boolean saveSetting) {

        // applyCameraFacing stores the negation of its argument, so passing frontCamera flips the
        // field.
        applyCameraFacing(frontCamera, saveSetting);

        cameraController.setFlashEnabled(frontCamera ? frontFlashOn : backFlashOn);

        flipButton.setImageBitmap(loadFlipBitmap());
        flashButton.setImageBitmap(loadFlashBitmap());
    }

    private void applyCameraFacing(final boolean frontFacing, final boolean saveSetting) {
        // The field always holds the negation of the facing value passed to the controller;
        // onResume keeps the same rule with setFrontFacing(!frontCamera).
        frontCamera = !frontFacing;

        if (saveSetting) {
            modeController.showCameraFacing(frontCamera);
        }

        // The camera is reopened only when the controller's facing actually changes. The old
        // camera is released before the new facing is set and opened, and the flash and icons are
        // updated for the new facing afterwards.
        if (frontFacing != cameraController.isFrontFacing()) {
            releaseCamera();
            cameraController.setFrontFacing(frontFacing);
            prepareCamera();

            startCamera();

            cameraController.setFlashEnabled(frontCamera ? frontFlashOn : backFlashOn);

            flipButton.setImageBitmap(loadFlipBitmap());
            flashButton.setImageBitmap(loadFlashBitmap());
        }

        updateFlipButton();
    }

    @Override
    protected void onResume() {

        // A pending event with start 1 picks the shot by its end (-1 resets, 1 first shot, 2
        // second shot), and start 0 closes the screen. This runs before super.onResume.
        RangeEvent event = RangeEvent.obtain();

        if (event != null) {
            switch (event.getStart()) {
                case 1:
                    switch (event.getEnd()) {
                        case -1:
                            restorePreviewMode();
                            resetPhotoMode();
                            break;
                        case 1:
                            enableSingleMode();
                            setPreviewMode(2);
                            break;
                        case 2:
                            setPreviewMode(1);
                            enableDoubleMode();
                            break;
                    }
                    break;
                case 0:
                    finish();
                    break;
            }
        }

        super.onResume();
        recordPending = true;

        // After a saved recording the preview screen opens instead of restarting the camera.
        if (returnToPreview) {
            openPreview(false);
        } else {
            // Clears the recording counters and every busy flag that isBusy checks, except
            // captureInProgress and recordingStatus, so a new capture can start after returning.
            recordedMillis = 0;
            progressValue = 0;

            rootView.post(new ResetRunnable(this));
            captureHeld = false;
            cameraBusy = false;
            ignoreCallbacks = false;
            pendingStops = 0;

            photoVideoSwitch.setEnabled(true);

            // A video recording interrupted by the pause is dropped back to idle with an empty
            // bar.
            if (captureMode == 2 && recordingStatus != RecordingStatus.idle) {
                recordingStatus = RecordingStatus.idle;

                setRecordProgress(0);
                resetCameraButtons();
            }

            // The error callback is set here and cleared in onPause, so camera errors are reported
            // only while resumed.
            cameraController.setExternalErrorCallback(new CameraErrorCallback(this));

            cameraTimer.reset();

            countdownOverlay.setVisibility(View.INVISIBLE);

            photoModeButton.setEnabled(captureMode != 2);
            flipButton.setEnabled(canSwitchCamera);
            timerButton.setEnabled(true);

            flashController.hideFull();

            shutterButton.setEnabled(true);

            cameraController.setFlashEnabled(frontCamera ? frontFlashOn : backFlashOn);
            cameraController.setFrontFacing(!frontCamera);

            // The preview view is taken out and added back through a posted runnable. The layout
            // listener then reacts once it has been laid out again.
            if (texturePreview.getParent() == previewContainer) {
                previewContainer.removeView(texturePreview);
            }

            previewContainer.post(new AddViewRunnable(this));

            texturePreview.getViewTreeObserver().addOnGlobalLayoutListener(
                    new LayoutReadyListener(this));

            flipButton.setImageBitmap(loadFlipBitmap());

            lastShotButton.setVisibility(View.VISIBLE);
        }
    }

    void releaseCamera() {
        Log.d(TAG2, "releaseCamera");

        cameraController.release(texturePreview);
    }

    /**
     * Closes the camera and opens it again with a new preview, so a mode change starts from a
     * fresh camera.
     */
    final void forceReleaseCamera() {
        releaseCamera();
        prepareCamera();
        startCamera();
    }

    /**
     * After a camera error: a running recording is dropped back to idle with an empty bar.
     */
    @UiThread
    void clearRecording() {
        if (captureTimerTask != null) {
            captureTimerTask.cancel();
        }
        recordingStatus = RecordingStatus.idle;
        setRecordProgress(0);
        resetCameraButtons();
    }

    /**
     * Attaches the preview view again, as onResume does, so the camera is launched anew once it is
     * laid out.
     */
    @UiThread
    void resetPreview() {
        if (texturePreview.getParent() == previewContainer) {
            previewContainer.removeView(texturePreview);
        }
        previewContainer.post(new AddViewRunnable(this));
        texturePreview.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /**
     * The flash mode of the facing camera, kept with each shot.
     */
    static String getFlashMode(ShotCaptureActivity activity) {
        return (activity.frontCamera ? activity.frontFlashOn : activity.backFlashOn)
                ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
    }

    @Override
    protected void onPause() {

        // The error callback is cleared before the camera is released. A running recording is
        // stopped through stopRecording, which saves it and sets returnToPreview for the next
        // onResume.
        super.onPause();

        modeController.hideOverlay();

        cameraController.setExternalErrorCallback((Camera.ErrorCallback)null);

        if (recordingStatus == RecordingStatus.recording) {
            stopRecording();
        }

        cameraTimer.cancel();
        releaseCamera();

        ShotCameraComponent.getInstance(this).release();

        recordPending = false;
    }

    @Override
    protected void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
        }

        // The timer listener set in initViews is removed, so the timer no longer calls back into
        // this activity.
        cameraTimer.setListener(null);
        super.onDestroy();
    }

    final void initViews() {
        texturePreview = new TextureView(this);
        texturePreview.setSurfaceTextureListener(new PreviewSurfaceListener(this));

        // The live preview container is sized 4:3 from the screen width; a 1080 px width gives
        // 1080 x 1440.
        previewContainer.setLayoutParams(new FrameLayout.LayoutParams(DeviceUtils.getScreenWidth(),
                (DeviceUtils.getScreenWidth() << 2) / 3));

        thumbnailStore.clearThumbnail();

        // The GL view is a third shorter than the preview: with side 1080, height = 2160 / 3 =
        // 720. The holder is 1080 x 1440, so the GL view fills its top or bottom half depending on
        // setPreviewMode.
        int side = ((int) DeviceUtils.getScreenWidth());
        int height = (side << 1) / 3;

        previewHolder.setLayoutParams(new RelativeLayout.LayoutParams(side, height << 1));

        glPreview.setLayoutParams(new FrameLayout.LayoutParams(side, height));

        // gpuImage and gpuFilter must exist before setPreviewMode, which replaces the image and
        // reapplies the filter.
        gpuImage = new GPUImage(getApplicationContext());

        gpuFilter = new RotationFlipFilter();

        gpuImage.setFilter(gpuFilter);
        gpuImage.setGLSurfaceView(glPreview);
        gpuImage.setImage(a_2.b(placeholderId));

        setPreviewMode(singleMode ? 1 : 2);

        cameraTimer.setListener(this);

        canSwitchCamera = Camera.getNumberOfCameras() > 1;

        timerRing.showSeekBar();

        // The countdown overlay, ring and text are raised in this order, so the text ends up on
        // top.
        countdownOverlay.bringToFront();
        timerRing.bringToFront();
        countdownText.bringToFront();

        countdownText.setTypeface(typefaces.countdown);

        animatedViews = new ArrayList<>();
        animatedViews.add(new Pair<View, Float>(photoModeButton, 0f));
        animatedViews.add(new Pair<View, Float>(timerButton, 0f));
        animatedViews.add(new Pair<View, Float>(flashButton, 0f));
        animatedViews.add(new Pair<View, Float>(flipButton, 0f));
        animatedViews.add(new Pair<View, Float>(countdownOverlay, 0f));
        animatedViews.add(new Pair<View, Float>(lastShotButton, 0f));
        animatedViews.add(new Pair<View, Float>(findViewById(R.id.recording_duration_container), 0f));

        // The max of 100 matches the target of the ring animator built in onModeChanged.
        timerRing.setMaxProgress(100);
        timerRing.invalidate();

        // Disabled again in onDestroy.
        orientationListener = new OrientationRotationListener(this.getApplicationContext(), this);
        orientationListener.enable();

        photoModeButton.setImageResource(getPhotoModeIcon());
        flashButton.setImageResource(getFlashIcon());
        flipButton.setImageResource(getFlipIcon());
        timerButton.setImageResource(getTimerIcon());

        CameraTapListener tapListener = new CameraTapListener(this);
        ScaleGestureDetector scaleListener = new ScaleGestureDetector(this, this.scaleListener);
        // Touches on the live preview feed both pinch zoom (scaleListener) and tap handling.
        texturePreview.setOnTouchListener(new CameraTouchListener(this, scaleListener, tapListener));

        glPreview.setOnTouchListener(new CaptureTapTouchListener(this));

        // finishRecording sets the bar to this max when a recording is kept.
        recordProgress.setMax(30500);
        recordProgress.setProgress(recordProgressOffset);

        photoModeButton.setImageResource(getPhotoModeIcon());

        // On screens too short for the 4:3 preview plus the button bar, the bottom bar is shrunk
        // to its minimum height and loses its BELOW rule, so it sits over the preview. Bar
        // transparency then depends on the mode.
        if (!isTallScreen()) {
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams)bottomContainer.getLayoutParams();

            bottomParams.height = getResources().getDimensionPixelSize(
                    R.dimen.camera_bottom_buttons_container_min_height);
            bottomParams.addRule(RelativeLayout.BELOW, 0);

            bottomContainer.requestLayout();

            setBarsTransparent(1 != captureMode);

            RelativeLayout.LayoutParams reactButtonParams = (RelativeLayout.LayoutParams)reactImage.getLayoutParams();
            reactButtonParams.setMargins(0, 0, 10,
                    -getResources().getDimensionPixelSize(R.dimen.camera_react_to_bottom_margin_offset));
        }

        updateControls();

        cameraController.setPreviewReadyAction(new HideIndicatorTask(this));

        shutterButton.setOnTouchListener(new RecordButtonTouchListener(this));

        photoVideoSwitch.setChecked(captureMode == 2, false);
        photoVideoSwitch.setListener(new CaptureCallback(this));

        ViewHelper.expandTouchArea(photoVideoSwitch, texturePreview, new ShutterTouchView(this, this), 40);

        shutterButton.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewPaddingListener(this));

        zoomBar.setOnSeekBarChangeListener(zoomSeekListener);

        bottomSpacer.setOnTouchListener(new ZoomInTouchListener(this));
        touchArea.setOnTouchListener(new ZoomOutTouchListener(this));

        // Shows the post this shot replies to.
        bindReactToPost();
    }

    @UiThread
    void takePhotoWithCallback(boolean recorded, Runnable endTask) {

        // A second call during a capture animation is dropped; captureInProgress is set below
        // before the animation starts.
        if (captureInProgress) {
            return;
        }

        Runnable task = new CameraModeSwitcher(this, recorded, endTask);

        // Animated only for a recorded shot outside single-shot mode. getPreviewOffset(2) is
        // always 0, since computePreviewOffset gives 0 for any mode other than 1. With no shot
        // selected the preview animates out; otherwise the stored first or second shot is animated
        // through a filter set up for that shot.
        if (recorded && captureMode != 0) {

            captureInProgress = true;
            int changeMode = singleMode || doubleMode ? 1 : 0;
            int offset = getPreviewOffset(2);

            CaptureAnimator captureAnimator = new CaptureAnimator(task, cameraOverlay, glPreview, previewContainer, previewHolder, offset, this);

            if (changeMode == 0) {
                captureAnimator.animateOut();
            } else {
                Bitmap bitmap = singleMode ? thumbnailStore.getFirstShot() : thumbnailStore.getSecondShot();
                RotationFlipFilter filter = new RotationFlipFilter();

                shaderController.applyTo(filter, singleMode ? 1 : 2);

                captureAnimator.applyFilterList(bitmap, filter, singleMode);
            }
        } else {
            task.run();
        }
    }

    /**
     * Called from onKeyDown. captureHeld is raised before takePhoto, which checks it and clears
     * it.
     */
    final void beginPhotoCapture() {
        if (!captureHeld && captureMode != 2) {
            captureHeld = true;
            takePhoto();
        }
    }

    /**
     * Acts only if takePhoto has not already consumed the hold, and then turns the release into a
     * timed countdown.
     */
    final void endPhotoCapture() {
        if (captureHeld && captureMode != 2) {
            captureHeld = false;
            startCountdown();
        }
    }

    @UiThread
    void takePhoto() {
        if (captureHeld && captureMode != 2) {
            captureHeld = false;

            // A running countdown is cancelled, so the shot is taken once, right away, through
            // takePhotoWithCallback.
            cameraTimer.cancel();
            takePhotoWithCallback(true, new PostShotRunnable(this));
        }
    }

    /**
     * Only short screens change colours. Transparent bars also need isFullscreenAspect; otherwise
     * both bars are grey.
     */
    final void setBarsTransparent(final boolean transparent) {
        if (!isTallScreen()) {
            boolean val = transparent & isFullscreenAspect();

            topBackground.setBackgroundColor(getResources().getColor(
                    val ? android.R.color.transparent : R.color.camera_grey));

            bottomContainer.setBackgroundColor(getResources().getColor(
                    val ? R.color.camera_transparent_grey : R.color.camera_grey));
        }
    }

    final void updateFlipButton() {
        // The flash button is enabled when frontCamera is false, when in photo mode with a camera
        // that reports a flash, or when in video mode with torch support.
        flipEnabled = ((!frontCamera || (captureMode != 2 && cameraController.hasFlash())
                || (captureMode == 2 && cameraController.isTorchSupported())));
        flashButton.setEnabled(flipEnabled);
    }

    /**
     * Acts only in video mode. With frontCamera set, the overlay is hidden and the torch follows
     * frontFlashOn; otherwise the on-screen overlay follows backFlashOn.
     */
    private void applyFlashMode(boolean immediately) {
        if (captureMode == 2) {
            if (frontCamera) {
                flashController.hideOverlay(true);
                cameraController.setTorch(frontFlashOn);
            } else {
                if (backFlashOn) {
                    flashController.showOverlay(immediately);
                } else {
                    flashController.hideOverlay(immediately);
                }
            }
        }
    }

    final void prepareCamera() {
        Log.d(TAG2, "prepareCamera");

        // A failed open logs a fresh exception for its stack trace and shows a warning dialog;
        // nothing is thrown, so callers such as applyCameraFacing go on to startCamera.
        if (!cameraController.openCamera()) {
            Exception e = new Exception();
            Log.e(TAG2, "Camera not available", e);
            new WarningDialogBuilder(this)
                    .withCallFilter(TAG2)
                    .withColor(placeholderId)
                    .withTitle(R.string.camera_initialization_failed)
                    .withNegativeButton(true).show();
        }
    }

    final void showRetakeDialog() {
        CharSequence retake = AppFonts.applyFont(getResources().getString(R.string.retake), typefaces.dialog);
        CharSequence closeCamera = AppFonts.applyFont(getResources().getString(R.string.close_camera), typefaces.dialog);

        CharSequence items[] =  {
                retake,
                closeCamera,
                AppFonts.applyFont(getResources().getString(R.string.cancel), typefaces.dialog)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // ExitDialogListener receives the index of the chosen item: retake, close camera or
        // cancel.
        builder.setItems(items, new ExitDialogListener(this))
                .setCancelable(true)
                .show()
                .setCanceledOnTouchOutside(true);
    }

    void setPreviewMode(final int renderMode) {
        previewMode = renderMode;

        FrameLayout.LayoutParams cameraParams = (FrameLayout.LayoutParams) glPreview.getLayoutParams();
        // Mode 1 puts the GL view at the top of the holder; mode 2 puts it two thirds of a width
        // down, 720 px on a 1080 px screen, the bottom half of the 1440 px holder.
        cameraParams.topMargin = renderMode == 1 ? 0 :
                ((int) DeviceUtils.getScreenWidth() << 1) / 3;

        glPreview.setLayoutParams(cameraParams);

        glPreview.setVisibility(View.VISIBLE);
        // In mode 2 without doubleMode, the camera overlay is shown and moved to the same top
        // margin as the GL view.
        if (renderMode == 2) {
            if (!doubleMode) {
                cameraOverlay.setVisibility(View.VISIBLE);
                (((RelativeLayout.LayoutParams)cameraOverlay.getLayoutParams()))
                        .setMargins(0, cameraParams.topMargin, 0, 0);
            }
        }

        glPreview.setZOrderMediaOverlay(true);

        // The old image is dropped and the stored first shot (mode 1) or second shot (mode 2) is
        // shown, or the placeholder when that shot is missing. The filter and its per-shot
        // transform are then applied again.
        gpuImage.deleteImage();

        Bitmap background = renderMode == 1
                ? thumbnailStore.getFirstShot() : thumbnailStore.getSecondShot();

        if (background == null) {
            background = a_2.b(placeholderId);
        }

        gpuImage.setImage(background);

        gpuImage.setFilter(gpuFilter);

        shaderController.applyTo(gpuFilter, renderMode);
    }

    /**
     * In double-shot mode, the camera is reopened with the facing stored for the selected shot.
     */
    final void restorePreviewMode() {
        if (captureMode == 1) {
            final boolean frontCameraLock = singleMode ? preferences.firstShotFrontCamera().get()
                    : preferences.secondShotFrontCamera().get();
            applyCameraFacing(!frontCameraLock, false);
        }
    }

    final void switchPhotoMode() {
        // Toggles between modes 0 and 1; mode 2 also goes to 1. captureInProgress blocks other
        // input while the animation runs, and ModeChangeRunnable receives the new mode.
        if (!isBusy(false)) {
            captureInProgress = true;

            int changeMode = captureMode;

            int newMode = captureMode == 1 ? 0 : 1;

            if (1 == newMode) {
                setBarsTransparent(false);
            }

            modeController.showShotMode(newMode);
            int expandPreview = singleMode || doubleMode ? 0 : 1;

            Runnable task = new ModeChangeRunnable(this, newMode);
            int offset = getPreviewOffset(newMode);

            CaptureAnimator captureAnimator = new CaptureAnimator(task, cameraOverlay, glPreview, previewContainer, previewHolder, offset, this);

            // The animation depends on the move: leaving double shot with no shot selected
            // animates out, entering double shot animates in, leaving with a shot selected
            // animates that stored shot through its filter, and anything else switches at once.
            if (changeMode == 1 && expandPreview != 0) {
                captureAnimator.animateOut();
            } else if (newMode == 1) {
                captureAnimator.animateIn();
            } else if (changeMode == 1) {
                Bitmap bitmap = singleMode ? thumbnailStore.getFirstShot() : thumbnailStore.getSecondShot();
                RotationFlipFilter filter = new RotationFlipFilter();

                shaderController.applyTo(filter, singleMode ? 1 : 2);

                captureAnimator.applyFilterList(bitmap, filter, singleMode);
            } else {
                task.run();
            }
        }
    }

    final void updateTranslations() {
        int offset = getPreviewOffset(captureMode);
        previewContainer.setTranslationY(offset);
        // The countdown overlay moves down two thirds of a width only when the preview moves down.
        // On a 1080 px screen, mode 1 with singleMode gives a container offset of +360 and an
        // overlay offset of 720; mode 1 without it gives -360 and 0.
        countdownOverlay.setTranslationY(offset > 0 ? ((DeviceUtils.getScreenWidth() << 1) / 3) : 0);
    }

    private int getPreviewOffset(int targetMode) {
        return computePreviewOffset(targetMode, singleMode);
    }

    /**
     * In mode 1 the offset is a third of the screen width, positive with singleMode and negative
     * otherwise; every other mode gives 0.
     */
    static int computePreviewOffset(int targetMode, final boolean singleMode) {
        int offset = DeviceUtils.getScreenWidth() / 3;

        if (targetMode == 1) {
            offset = singleMode ? offset : -offset;
        } else {
            offset = 0;
        }

        return offset;
    }

    final void updateControls() {

        updateTranslations();

        // The GL view and camera overlay are visible only in double-shot mode, and the overlay is
        // hidden there as well once a shot is selected.
        if (captureMode == 1) {
            glPreview.setVisibility(View.VISIBLE);

            cameraOverlay.setVisibility(singleMode || doubleMode ? View.INVISIBLE : View.VISIBLE);
        } else {
            glPreview.setVisibility(View.INVISIBLE);
            cameraOverlay.setVisibility(View.INVISIBLE);
        }

        videoMode = captureMode == 2;

        flipButton.setEnabled(canSwitchCamera);
        timerButton.setEnabled(true);

        flashButton.setImageBitmap(loadFlashBitmap());

        updateFlipButton();

        photoModeButton.setImageBitmap(BitmapFactory.decodeResource(getResources(), getPhotoModeIcon()));
        photoModeButton.setEnabled(!videoMode);

        if (captureMode == 2) {
            shutterButton.setColorFilter(getResources().getColor(R.color.video_capture));
        } else {
            shutterButton.setColorFilter(null);
        }
    }

    private boolean isTallScreen() {
        // Tall means the 4:3 preview plus the minimum button bar fits. For example, 1440 + 200 =
        // 1640 is less than 1920, so the screen counts as tall.
        float diff = DeviceUtils.getScreenWidth() * 4 / 3
                + getResources().getDimensionPixelSize(R.dimen.camera_bottom_buttons_container_min_height);
        return diff < DeviceUtils.getScreenHeight();
    }

    /**
     * Runs on the RECORDING executor. It needs video mode, idle status, a started preview and no
     * busy flag, and marks the status as recording before the controller call, so a queued
     * duplicate call is rejected.
     */
    void startRecording(boolean showToastOnFail) {
        if (recordingStatus == RecordingStatus.idle && captureMode == 2
                && cameraReady.get() && !isBusy(false)) {

            recordingStatus = RecordingStatus.recording;

            cameraTimer.cancel();
            cameraTimer.reset();

            runOnUiThread(() -> {
            photoVideoSwitch.setEnabled(false);
            lastShotButton.setVisibility(View.INVISIBLE);

            recordingDurationView.setVisibility(View.VISIBLE);
            // true, as from the key or timer path, also clears the duration text shown for the
            // previous recording.
            if (showToastOnFail) {
                recordingDurationView.setText("");
            }

            photoModeButton.setEnabled(false);
            // The flip button stays enabled during recording only when switching can continue the
            // recording as a new part (masks on and more than one camera), matching
            // onCameraSwitchClick.
            flipButton.setEnabled(FilterResources.USE_MASKS && Camera.getNumberOfCameras() > 1);
            });

            try {
                // recordedMillis tells the controller how much has already been recorded. On
                // success the elapsed task ticks every 50 ms after a 50 ms delay; a refusal or an
                // interruption returns the status to idle.
                if (cameraController.startRecording(captureCallback, texturePreview, showToastOnFail, recordedMillis)) {
                    captureTimer.schedule(captureTimerTask = new ElapsedTimerTask(this), 50, 50);

                    recordStartTime = System.currentTimeMillis();
                } else {
                    recordingStatus = RecordingStatus.idle;
                }
            } catch (InterruptedException e) {
                recordingStatus = RecordingStatus.idle;
            }
        }
    }

    void startRecordingFromKey() {
        startRecording(true);
    }

    /**
     * A part younger than 250 ms is not stopped now; CleanupRunnable is queued on the RECORDING
     * executor for the remaining time. At 100 ms the delay is 150 ms, and at exactly 250 ms it is
     * 0. Older parts stop only when pendingStops is 0.
     */
    void stopRecordingDelayed() {
        if (recordingStatus == RecordingStatus.recording) {
            long id = System.currentTimeMillis() - recordStartTime;
            if (id > 250) {
                if (pendingStops == 0) {
                    stopRecording();
                }
            } else {
                BackgroundExecutor.execute(new CleanupRunnable(this), "", 250 - id, RECORDING);
            }
        }
    }

    final void stopRecording() {
        if (recordingStatus == RecordingStatus.recording) {
            // Only a kept recording moves on: zoom inputs are disabled, returnToPreview is set,
            // the camera is released and the controller finishes the capture with this activity.
            if (stopAndSave()) {
                runOnUiThread(() -> {
                setControlsEnabled(false);
                returnToPreview = true;
                releaseCamera();

                cameraController.finishCapture(this);
                });
            }
        }
    }

    public final void openPreview(boolean animated) {
        // One-shot: the flag is cleared before the preview screen starts, so onResume does not
        // open it a second time.
        if (returnToPreview) {
            returnToPreview = false;
            ShotPreviewActivity_.builder(this).reactToPost(reactPost).start();

            if (animated) {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * save true ends the recording and keeps it; save false, used by the camera switch, closes the
     * current part so that another can follow. The result is true when the recording or its
     * earlier parts were kept.
     */
    boolean finishRecording(boolean save) {
        boolean reset = false;

        if (recordingStatus == RecordingStatus.recording) {
            runOnUiThread(() -> shutterButton.setAlpha(1f));

            if (captureMode == 2) {
                captureTimerTask.cancel();

                long duration;

                try {
                    duration = System.currentTimeMillis() - recordStartTime;
                    // The controller reports whether a part was written. With masks, the length is
                    // read back from the part file in microseconds; -1 removes the part and counts
                    // it as not written. Without masks, the wall-clock duration is added to
                    // recordedMillis.
                    reset = cameraController.stopRecording();

                    if (reset) {
                        if (FilterResources.USE_MASKS) {
                            duration = 0;
                            final long l = MediaHelper.getVideoDurationUs(recordingSession.getLastPartFile());

                            if (l != -1) {
                                duration = MediaHelper.getAdjustedSeconds(l);
                                if (save) {
                                    recordingSession.setLastPartDuration(l);
                                } else {
                                    recordingSession.closePart(l);
                                }
                            } else {
                                recordingSession.removeLastPart();
                                reset = false;
                            }
                        }

                        recordedMillis += duration;
                    } else {
                        recordingSession.removeLastPart();
                    }

                    runOnUiThread(() -> lastShotButton.setEnabled(true));
                } catch (InterruptedException ignored) {
                }

                // When saving, earlier parts keep the recording even if this last part failed.
                reset |= save && recordingSession.getPartCount() > 0;

                // Saving with no parts at all returns the buttons to normal and prompts the user
                // to press and hold.
                if (recordingSession.getPartCount() == 0 && save) {
                    runOnUiThread(() -> {
                    resetCameraButtons();
                    Toaster.showShortToast(R.string.press_and_hold_to_record, this.getApplicationContext());
                    });
                }

                // finished makes isBusy true, which holds back further captures until the next
                // onResume; otherwise the status goes back to idle. The bar goes to its max when
                // the recording is finished, to 0 when no parts remain, and otherwise keeps its
                // value.
                recordingStatus = (reset && save) ? RecordingStatus.finished : RecordingStatus.idle;

                setRecordProgress(reset && save ? recordProgress.getMax() :
                        recordingSession.getPartCount() == 0 ? 0 : progressValue);

                // Copied into a final local so that the UI lambda can read it.
                final boolean kept = reset;
                runOnUiThread(() -> {
                lastShotButton.setVisibility(kept ? View.INVISIBLE : View.VISIBLE);
                // The duration stays visible only when a part was closed for a camera switch and
                // recording goes on.
                recordingDurationView.setVisibility(save || !kept ? View.INVISIBLE : View.VISIBLE);
                });
            }
        }

        return reset;
    }

    boolean stopAndSave() {
        return finishRecording(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // add returns false for a key that is already down, so auto-repeat is ignored.
                // Both volume keys return true, which consumes them so the volume does not change.
                if (pressedVolumeKeys.add(keyCode)) {
                    if (shutterButton.isEnabled()) {
                        if (captureMode == 2) {
                            if (recordingStatus != RecordingStatus.recording) {
                                // A fresh press outside recording is marked unhandled, so onKeyUp
                                // can tell a short tap from a hold.
                                keyPressHandled = false;
                            }
                            startCountdown();
                        } else {
                            beginPhotoCapture();
                        }
                    }
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:

                pressedVolumeKeys.remove(keyCode);

                if (shutterButton.isEnabled()) {
                    if (captureMode == 2) {
                        // In video mode, a hold over 1000 ms, or any release after a short tap was
                        // recorded, stops the recording. The first short tap only sets
                        // keyPressHandled, so recording goes on until the next release. For
                        // example, a 300 ms tap from idle starts recording, and the next release
                        // stops it.
                        if (event.getEventTime() - event.getDownTime() > 1000 || keyPressHandled) {
                            BackgroundExecutor.execute(() -> stopRecordingDelayed(), "", RECORDING);
                        } else {
                            keyPressHandled = true;
                        }
                    } else {
                        endPhotoCapture();
                    }
                }
                break;
            default:
                result = super.onKeyUp(keyCode, event);
        }

        return result;
    }

    @UiThread
    void setRecordProgress(int progress) {
        progressValue = progress;
        recordProgress.setProgress(progress);
    }

    final boolean isCompactScreen() {
        // The smaller layout is chosen when the 4:3 preview plus the switch bar and the minimum
        // button bar is taller than the screen.
        float height = DeviceUtils.getScreenWidth() * 4 / 3
                + getResources().getDimensionPixelSize(R.dimen.camera_switches_container_height)
                + getResources().getDimensionPixelSize(R.dimen.camera_bottom_buttons_container_min_height);

        return Float.compare(height, DeviceUtils.getScreenHeight()) > 0;
    }

    private int getFlashIcon() {
        int flashIcon;
        boolean isFlashOff = frontCamera ? !frontFlashOn : !backFlashOn;

        if (isFlashOff) {
            flashIcon = R.drawable.camera_flash_off;
        } else {
            flashIcon = R.drawable.camera_flash_on;
        }

        return flashIcon;
    }

    private int getFlipIcon() {
        return frontCamera ? R.drawable.camera_flip_back : R.drawable.camera_flip;
    }

    private int getTimerIcon() {
        // Modes not listed leave the icon at 0.
        int timerIcon = 0;

        switch (timerMode) {
            case OFF: timerIcon = R.drawable.stopwatch_off;
                break;
            case SEC_3: timerIcon = R.drawable.stopwatch_3;
                break;
            case SEC_5: timerIcon = R.drawable.stopwatch_5;
                break;
        }

        return timerIcon;
    }

    private int getPhotoModeIcon() {
        // Video shares the single-shot icon; any other value leaves it at -1.
        int photoModeIcon = -1;

        switch (captureMode) {
            case 0: case 2:
                photoModeIcon = R.drawable.camera_photo_mode_single;
                break;
            case 1:
                photoModeIcon = R.drawable.camera_photo_mode_double;
                break;
        }

        return photoModeIcon;
    }

    void resetCameraButtons() {
        flipButton.setEnabled(Camera.getNumberOfCameras() > 1);
        photoModeButton.setEnabled(captureMode != 2);
        photoVideoSwitch.setEnabled(true);
    }

    private Bitmap loadFlashBitmap() {
        return BitmapFactory.decodeResource(getResources(), getFlashIcon());
    }

    private Bitmap loadFlipBitmap() {
        return BitmapFactory.decodeResource(getResources(), getFlipIcon());
    }

    /**
     * Sets up the first shot: bottom-half preview, singleMode cleared, first shot cleared, and the
     * camera reopened with its stored facing.
     */
    private void enableSingleMode() {

        setPreviewMode(2);
        singleMode = false;
        cameraOverlay.setVisibility(View.INVISIBLE);

        thumbnailStore.clearFirstShot(null);

        final boolean frontCameraLock = preferences.firstShotFrontCamera().get();

        applyCameraFacing(!frontCameraLock, false);

        updateTranslations();
    }

    /**
     * Sets up the second shot in the same way, with a top-half preview and the second shot's
     * stored facing.
     */
    private void enableDoubleMode() {

        setPreviewMode(1);
        doubleMode = false;
        cameraOverlay.setVisibility(View.INVISIBLE);

        thumbnailStore.clearSecondShot(null);

        final boolean frontCameraLock = preferences.secondShotFrontCamera().get();

        applyCameraFacing(!frontCameraLock, false);

        updateTranslations();
    }

    /**
     * Clears both shots, both flags and the shader transforms; the preview mode is reset only in
     * double-shot mode.
     */
    final void resetPhotoMode() {
        shaderController.reset();
        thumbnailStore.clearFirstShot(null);
        singleMode = false;
        thumbnailStore.clearSecondShot(null);
        doubleMode = false;

        if (captureMode == 1) {
            setPreviewMode(2);
        }

        updateTranslations();
    }

    final boolean isBusy(boolean exception) {
        // && binds tighter than ||, so exception only excuses an active recording. The finished
        // status, cameraBusy, ignoreCallbacks and captureInProgress still count as busy.
        return captureInProgress
                || !exception && recordingStatus == RecordingStatus.recording
                || recordingStatus == RecordingStatus.finished || cameraBusy || ignoreCallbacks;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Hiding the status bar on every regained focus keeps it hidden after dialogs or the
        // notification shade.
        if (hasFocus) {
            setImmersiveMode(false);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    private Rect touchBounds = null;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Computed on the first touch, by which time the zoom bar has been laid out and getRight
        // is valid. It spans from the right edge of the zoom bar to the screen corner, below the
        // status bar; 100 px is used when the system height resource is missing.
        if (touchBounds == null) {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 100;
            touchBounds = new Rect(zoomBar.getRight(), statusBarHeight,
                    DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
        }

        // touchLocked swallows everything, and then the swipe handler may consume the touch before
        // normal dispatch.
        return touchLocked || touchInterceptor.handleTouch(ev, this, rootView, touchBounds)
                || super.dispatchTouchEvent(ev);
    }

    @Override
    protected final void hideStatusBar() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        getWindow().setAttributes(winParams);
    }

    final void startCamera() {

        // Skipped while recording. A camera switch during a recording finishes the current part
        // first, so the status is no longer recording when this runs.
        if (recordingStatus == RecordingStatus.recording) {
            return;
        }

        Log.d(TAG2, "startCamera");

        // Cleared first, so the recording thread refuses to start until a preview is running on a
        // live surface.
        cameraReady.set(false);

        final SurfaceTexture surface = texturePreview.getSurfaceTexture();

        Log.d(TAG2, "Display " + ((surface == null) ? "null" : "not null"));

        if (surface != null) {

            applyFlashMode(true);

            setControlsEnabled(cameraController.isZoomSupported2());

            // The zoom saved for the new facing is restored on the bar and passed to the preview
            // start.
            int zoom = frontCamera ? frontZoom : backZoom;
            lastZoom = zoom;
            zoomBar.setProgress(zoom);

            cameraController.startPreview(surface, texturePreview, captureMode == 2, zoom);

            cameraReady.set(true);
        }

        updateFlipButton();
    }

    /**
     * The level is stored for the current facing so that startCamera can restore it.
     */
    final void setZoom(int level) {
        cameraController.setZoom(level);

        if (frontCamera) {
            frontZoom = level;
        } else {
            backZoom = level;
        }
    }

    private ScaleGestureDetector.OnScaleGestureListener scaleListener =
            new ScaleGestureDetector.OnScaleGestureListener() {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (!isBusy(true)) {
                int last = zoomBar.getProgress();
                // The scale factor becomes a whole-step change: 1.1 gives (0.1 * 12) = 1.2, cast
                // to 1; 1.05 gives 0.6, cast to 0, so slow pinches add nothing. The sum goes
                // through the controller's getZoom before it reaches the bar.
                int add = (int) ((detector.getScaleFactor() - 1) * 12);
                int zoom = cameraController.getZoom(last + add);

                // setProgress here, in zoomIn/zoomOut and in startCamera reaches zoomSeekListener
                // with fromUser false. That listener applies a level that differs from lastZoom,
                // so startCamera, which sets lastZoom first, does not zoom again.
                zoomBar.setProgress(zoom);
            }

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            resetControls();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    };

    /**
     * The last level applied to the camera. It starts at -1, so any first value differs from it.
     */
    int lastZoom = -1;

    private SeekBar.OnSeekBarChangeListener zoomSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // User drags and levels that differ from lastZoom change the camera zoom, and never
            // while busy, including while recording.
            if (!isBusy(false) && (fromUser || progress != lastZoom)) {
                lastZoom = progress;
                setZoom(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @UiThread
    void updateTimerState() {
        // The camera overlay shows only in double-shot mode with no shot selected, and the timer
        // is reset.
        boolean show = captureMode == 1 && !singleMode && !doubleMode;

        cameraOverlay.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        cameraTimer.reset();
    }

    @Override
    @UiThread
    public void onTimerFinished() {
        countdownOverlay.setVisibility(View.INVISIBLE);

        // Detaching the listeners stops finished animations from calling back after the countdown
        // ends.
        if (countdownAnimator != null) {
            countdownAnimator.removeAllListeners();
        }

        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
        }
    }

    @Override
    @UiThread
    public void onModeChanged(ShotsCameraTimer.TimerMode mode) {
        photoModeButton.setEnabled(captureMode != 2);
        timerButton.setEnabled(true);
        flashButton.setEnabled(true);
        shutterButton.setEnabled(true);

        countdownOverlay.setVisibility(View.VISIBLE);

        // For a 3000 ms delay timerSeconds is 3.
        timerSeconds = mode.getDelay() / 1000;
        timerRing.setProgress(0);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                countdownText, "alpha", 1, 0);
        animator1.setDuration(50);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(
                countdownText, "alpha", 0, 1);
        animator2.setDuration(900);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(
                countdownText, "alpha", 1, 1);
        animator3.setDuration(50);

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        // AnimatorSet's after makes animator1 start only when both animator3 and animator2 have
        // ended. The 900 ms fade-in and the 50 ms hold therefore start together, and the 50 ms
        // fade-out follows after about 900 ms.
        set.play(animator1).after(animator3).after(animator2);

        countdownAnimator = set;
        countdownAnimator.addListener(new CountdownAnimatorListener(this));

        // The ring fills from 0 to 100 linearly over the whole timer delay.
        progressAnimator = ObjectAnimator.ofInt(timerRing, "progress", 100);
        progressAnimator.setDuration(mode.getDelay());
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new AnimatorRedrawListener(this));

        progressAnimator.start();
        countdownAnimator.start();
    }

    @Override
    @UiThread
    public void onRunningChanged(boolean running) {
        // With no started preview or a busy state, only the photo/video switch is re-enabled and
        // nothing is captured.
        if (!cameraReady.get() || isBusy(false)) {
            photoVideoSwitch.setEnabled(true);
        } else {
            captureHeld = false;

            if (captureMode == 2) {
                // Recording starts on the serial RECORDING executor. keyPressHandled takes the
                // running flag, which feeds the tap/hold logic in onKeyUp.
                BackgroundExecutor.execute(() -> startRecordingFromKey(), "", RECORDING);
                this.keyPressHandled = running;
            } else {
                hideOverlay();
                // cameraBusy and the disabled buttons block new input until onResume clears them;
                // takePicture uses the handler made in startCountdown.
                cameraBusy = true;

                shutterButton.setEnabled(false);
                photoModeButton.setEnabled(false);
                timerButton.setEnabled(false);
                flashButton.setEnabled(false);
                flipButton.setEnabled(false);

                cameraController.takePicture(captureTask, new CameraStateCallbackImpl(this));
            }
        }
    }

    /**
     * Turns on or off zoom from the bar and from the two touch areas that zoom in and out.
     */
    final void setControlsEnabled(boolean val) {
        zoomBar.setEnabled(val);
        bottomSpacer.setEnabled(val);
        touchArea.setEnabled(val);
    }

    /**
     * finished marks a saved recording that is waiting for the preview screen; isBusy treats it as
     * busy.
     */
    enum RecordingStatus {
        idle, recording, finished
    }
}
