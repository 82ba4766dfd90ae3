/*
 * Drives one android.hardware.Camera for a capture screen: opening and closing it, sizing and
 * starting the preview, tap focus, zoom, flash and torch, still pictures, and video recorded in
 * parts through a MediaRecorder. openCamera must succeed before startPreview has any effect, and
 * release tears down the preview and camera only for the view last given to startPreview.
 * Recording start and stop run under cameraLock and inside runMuted, which lowers the system
 * stream around them. The helper callbacks read and change the package-private fields (camera,
 * previewing, autoFocusing, mediaRecorder, recordingStopListener) directly, so those fields are
 * shared state.
 */
package com.melrodex.shots.app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.melrodex.shots.AppState;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.model.ShotCapture;
import com.melrodex.shots.opengl.settings.VideoSettings;
import com.melrodex.shots.opengl.effects.UsageTimeStore;
import com.melrodex.shots.ui.components.FocusIndicatorView;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.androidannotations.annotations.EBean;

/**
 * Serves as the autofocus callback for tap focus: focusOnArea passes this to camera.autoFocus,
 * while takePicture uses its own wrapper callback.
 */
@EBean
public class CameraController implements Camera.AutoFocusCallback {
    /**
     * Application context, so no activity is held; it is used for resources, the package manager
     * and toasts.
     */
    private final Context appContext;

    protected AppState appState;
    protected ShotCapture mediaModel;
    protected VideoSettings glLayout;

    private FocusAnimator focusController;

    /**
     * Flash modes tried in this order when flash is enabled for a picture; see
     * getFirstAvailableFlashMode.
     */
    private static final String FLASH_MODES[] = { Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_RED_EYE, Camera.Parameters.FLASH_MODE_TORCH };
    public static String TAG = "ShotsCamera";
    /**
     * Serializes recorder start and stop with each other and with finishCapture; the recording
     * calls wait at most 200 ms for it, while finishCapture waits without limit.
     */
    private final Lock cameraLock = new ReentrantLock();
    Camera camera;
    /**
     * Stays -1 until openCamera or setFrontFacing looks up the id for the current facing.
     */
    private int cameraId = -1;
    private boolean frontFacing;
    private int lastRotation = 0;
    private int zoomLevel = 0;
    /**
     * Starts empty, so release accepts any view until startPreview has stored one; a weak
     * reference does not keep the view alive.
     */
    WeakReference<View> previewViewRef = new WeakReference<View>(null);
    private boolean flashEnabled = false;
    private boolean preferVideoSize = false;
    /**
     * Qualities tried in order by getCamcorderProfile: highest first when USE_CAMCORDER is set,
     * 480p first otherwise.
     */
    private int[] videoProfileOrder = FilterResources.USE_CAMCORDER ? new int[] {
	    CamcorderProfile.QUALITY_1080P,
	    CamcorderProfile.QUALITY_720P,
	    CamcorderProfile.QUALITY_480P,
	    CamcorderProfile.QUALITY_HIGH,
	    CamcorderProfile.QUALITY_CIF,
	    CamcorderProfile.QUALITY_QCIF,
	    CamcorderProfile.QUALITY_LOW
    } : new int[] {
	    CamcorderProfile.QUALITY_480P,
	    CamcorderProfile.QUALITY_720P,
	    CamcorderProfile.QUALITY_1080P,
	    CamcorderProfile.QUALITY_HIGH,
	    CamcorderProfile.QUALITY_CIF,
	    CamcorderProfile.QUALITY_QCIF,
	    CamcorderProfile.QUALITY_LOW
    };

    private DeviceUtils cameraHelper;
    /**
     * -1 means no rotation has been set yet; picture and recording code use 0 in that case.
     */
    private int deviceRotation = -1;

    private final MediaRecorder.OnInfoListener recorderInfoListener = new RecorderInfoListener(this);
    /**
     * Both handlers run on the main looper; runMuted uses message 1 on this one, and the focus
     * code uses message 0 on the other.
     */
    private VolumeRestoreHandler audioMuteHandler = new VolumeRestoreHandler(this, Looper.getMainLooper());
    private Handler autoFocusHandler = new FocusResetHandler(this, Looper.getMainLooper());
    /**
     * Read only when startPreview builds the frame callback, so it must be set before startPreview
     * to apply to that preview.
     */
    private Runnable previewReadyAction;

    MediaRecorder mediaRecorder;
    AudioManager audioManager;
    VideoSegmenter outputManager;
    Camera.ErrorCallback externalErrorCallback;
    ActionCallback recordingStopListener;
    /**
     * Set only after camera.startPreview succeeded and cleared before startPreview or release stop
     * it; picture, focus and zoom calls check it.
     */
    boolean previewing;
    /**
     * True while a camera.autoFocus run is in progress; takePicture refuses to shoot and
     * focusOnArea starts no second run while it is set.
     */
    boolean autoFocusing;

    /**
     * Starts with the front camera selected; cameraId stays -1 until openCamera.
     */
    CameraController(Context context) {
        appContext = context.getApplicationContext();
        focusController = new FocusAnimator(context);
        cameraHelper = DeviceUtils.getInstance(context);
        frontFacing = true;
    }

    /**
     * Reconfigures and restarts the preview of the already opened camera, and does nothing when no
     * camera is open. Because the method is synchronized, concurrent calls run one after another.
     */
    public final synchronized void startPreview(Object surface, View previewView,
                                  boolean preferVideoSize, int zoomPercent) {
        this.preferVideoSize = preferVideoSize;
        this.zoomLevel = 0;
        if (camera != null) {
            previewViewRef = new WeakReference<View>(previewView);
            // A running preview is stopped first because the preview size and other parameters are
            // set below.
            if (previewing) {
                previewing = false;
                camera.stopPreview();
            }
            Camera.Parameters params = camera.getParameters();
            // Stage 1 picks the widest 4:3 size within the device's pixel cap; it is null only
            // when the camera lists no picture sizes.
            Camera.Size pictureSize = chooseBestSize(params.getSupportedPictureSizes(), 1);
            if (appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                flashEnabled = flashEnabled;
            }
            // The preview view gets the screen width and a height 4/3 of it. For example, a width
            // of 1080 gives a 1080 x 1440 view, and the same pair is the picture-size fallback
            // below.
            int height = (int)DeviceUtils.getScreenWidth();
            int width = height * 4 / 3;
            previewView.getLayoutParams().width = height;
            previewView.getLayoutParams().height = width;
            previewView.requestLayout();

            // The preview size follows the preferVideoSize value stored just above.
            applyPreviewSize(params);
            if (pictureSize == null) {
                params.setPictureSize(height, width);
            } else {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            params.setPictureFormat(ImageFormat.JPEG);
            applyFocusMode(params);
            // The result depends on the current display and cameraId, so cameraId must already
            // match the open camera.
            int displayRotation = android.support.v4.d.a_2.c(android.support.v4.d.a_2.b(appContext), cameraId);
            camera.setDisplayOrientation(displayRotation);
            // zoomPercent is read as 0..100 and scaled to the camera's zoom steps by
            // computeZoomValue.
            if (params.isZoomSupported()) {
                final int newZoom = computeZoomValue(params, zoomPercent);
                params.setZoom(newZoom);
            }
            // All parameters are applied in one call, before the surface is attached and the
            // preview is started.
            camera.setParameters(params);
            try {
                // surface must be a SurfaceTexture or a SurfaceHolder; any other object fails the
                // cast.
                if (surface instanceof SurfaceTexture) {
                    camera.setPreviewTexture((SurfaceTexture) surface);
                } else {
                    camera.setPreviewDisplay((SurfaceHolder) surface);
                }
            } catch (IOException e) {
                // A surface error is only logged, and the preview start below is still tried.
                Log.e(TAG, e.getMessage());
            }
            // Tried once more on failure; if the retry also throws, previewing stays false and the
            // error is logged.
            try {
                camera.startPreview();
                previewing = true;
            } catch (Exception e) {
                try {
                    camera.startPreview();
                    previewing = true;
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                }
            }
            // The callback is installed on every call, after the preview starts; it runs
            // previewReadyAction on the first frame and then detaches itself.
            camera.setPreviewCallback(new PreviewFrameCallback(this, previewReadyAction));
        }
    }

    /**
     * Opens the camera for the current facing once; later calls return true without reopening. It
     * returns false when the helper yields no camera, and cameraId is then left unchanged.
     */
    public final boolean openCamera() {
        if (camera == null) {
            camera = cameraHelper.openCamera(frontFacing);
            if (camera == null)
                return false;
            camera.setErrorCallback(new CameraErrorListener(this));
            cameraId = DeviceUtils.findCameraId(frontFacing);
        }
        return true;
    }

    /**
     * Removes the error listener, then frees the camera; does nothing when no camera is open.
     */
    final void closeCamera() {
        if (camera != null) {
            camera.setErrorCallback(null);
            camera.release();
            camera = null;
        }
    }

    /**
     * Only flips the flag, which takes effect at the next takePicture.
     */
    public final boolean toggleFlash() {
        flashEnabled = !flashEnabled;
        return flashEnabled;
    }

    public final void setFlashEnabled(boolean value) {
        flashEnabled = value;
    }

    /**
     * Frees the camera only when preview is the view last passed to startPreview, or that view is
     * gone, so a call from an older view leaves a newer preview running. Pending focus messages,
     * an active autofocus and the indicator animation are cancelled before the preview stops and
     * the camera closes.
     */
    public final void release(View preview) {
        View oldPreview = previewViewRef.get();
        Log.d(TAG, "release; camera: " + (camera == null ? "null" : "not null") + "; surfaces equality: " +
                (oldPreview == preview || oldPreview == null));
        if (camera != null && (oldPreview == preview || oldPreview == null)) {
            autoFocusHandler.removeMessages(0);
            if (autoFocusing && previewing && camera != null) {
                camera.cancelAutoFocus();
                autoFocusing = false;
            }
            focusController.cancelAnimations();
            previewing = false;
            camera.stopPreview();
            // The frame callback is removed before closeCamera releases the camera.
            camera.setPreviewCallback(null);
            closeCamera();
        }
    }

    /**
     * Prepares a recorder for one more part and starts it while muted; returns false when
     * preparation fails. It throws InterruptedException when cameraLock cannot be taken within 200
     * ms.
     */
    final boolean startRecording(ActionCallback stopListener, View previewView, boolean contrRecordingState, int recordingLengthMs) throws InterruptedException {
        PreviewStarter recorder = null;
        // The part length cap is what remains of 30500 ms after recordingLengthMs, never under 300
        // ms: 10000 already recorded gives 20500, and 30400 gives 300.
        int videoRecordingDuration = Math.max(300, 30500 - recordingLengthMs);

        acquireLock();
        // A recording started anew, not continued on the other camera, drops earlier parts.
        if (contrRecordingState) {
            outputManager.clear(true);
        }
        try {
            // On failure the recorder is released, which locks the camera again.
            if (prepareRecorder(stopListener, previewView, videoRecordingDuration)) {
                recorder = new PreviewStarter(this, stopListener, previewView, videoRecordingDuration);
            } else {
                releaseRecorder();
            }

            if (recorder != null) {
                // PreviewStarter runs inside runMuted while the lock is still held.
                runMuted(recorder);
                return true;
            } else {
                return false;
            }
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Stops the running part under cameraLock. It returns true when no recorder exists, and
     * otherwise whatever PreviewStopper leaves in success.
     */
    final boolean stopRecording() throws InterruptedException {
        acquireLock();
        try {
            AtomicBoolean success = new AtomicBoolean(true);
            if (mediaRecorder != null) {
                // The error listener is removed before stopping, so errors raised during the stop
                // are not reported through it.
                mediaRecorder.setOnErrorListener(null);
                PreviewStopper reset = new PreviewStopper(this, success);
                runMuted(reset);
            }
            return success.get();
        } finally {
            cameraLock.unlock();
        }
    }

    /**
     * Applies type as a zoom percent, only while previewing, and only when the computed step
     * differs from the last one applied here.
     */
    public final void setZoom(int type) {
        if (camera != null && previewing) {
            Camera.Parameters params = camera.getParameters();
            int newZoom = computeZoomValue(params, type);
            // zoomLevel caches the last step, so repeated pinch events that give the same step
            // skip setParameters.
            if (params.isZoomSupported() && zoomLevel != newZoom) {
                params.setZoom(newZoom);
                camera.setParameters(params);
                zoomLevel = newZoom;
            }
        }
    }

    /**
     * Pinch zoom: level is clamped to the 0..100 percent range, applied as in setZoom and
     * returned for the zoom bar.
     */
    public final int getZoom(int level) {
        int percent = Math.max(0, Math.min(100, level));
        setZoom(percent);
        return percent;
    }

    /**
     * Maps a 0..100 percent to a zoom step with integer math: a max zoom of 60 at 50 gives 30, and
     * at 99 gives 59. It gives 0 when params are null or zoom is unsupported.
     */
    private static int computeZoomValue(Camera.Parameters params, int type) {
        return params == null || !params.isZoomSupported() ? 0 : params.getMaxZoom() * type / 100;
    }

    /**
     * Reports true while no camera is open; with a camera, true only when torch is among the
     * supported flash modes.
     */
    public final boolean isTorchSupported() {
        boolean result = true;
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            List<String> supportedFlashModes = params.getSupportedFlashModes();
            result &= supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
        }
        return result;
    }

    /**
     * Torch on sets FLASH_MODE_TORCH and torch off sets FLASH_MODE_OFF, replacing whatever flash
     * mode was set before.
     */
    public final void setTorch(boolean torch) {
        if (camera != null && isTorchSupported()) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(torch ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        }
    }


    //####################################################
    //                AUDIO STUFF
    //####################################################
    private void runMuted(Runnable toRun) {
        // Dropping a queued message 1 first means back-to-back calls push it back one second
        // instead of letting it fire early.
        audioMuteHandler.removeMessages(1);
        VolumeRestoreHandler handler = audioMuteHandler;
        // Reads and zeroes the system volume only in normal ringer mode and when no mute is
        // pending, so a second call does not overwrite savedVolume with the muted 0. audioManager
        // must be set before recording.
        if (!handler.pending && handler.controller.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            handler.savedVolume = handler.controller.audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // A volume already at 0 is left alone, and pending stays false.
            if (handler.savedVolume != 0) {
                handler.pending = true;
                handler.controller.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0);
            }
        }
        try {
            toRun.run();
        } finally {
            // Scheduled in finally, so message 1 goes out one second after the task even when the
            // task throws.
            audioMuteHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }


    //####################################################
    //               MEDIA RECORDER
    //####################################################
    private void acquireLock() throws InterruptedException {
        // A timeout is reported as InterruptedException, the same way as an interrupt during the
        // wait; after a successful return the caller must unlock.
        boolean acquired = cameraLock.tryLock(200, TimeUnit.MILLISECONDS);
        if (!acquired) {
            throw new InterruptedException();
        }
    }

    /**
     * Sets up mediaRecorder for the next video part and prepares it; returns false when no camera
     * is open or prepare throws. Otherwise the camera is left stopped and unlocked, held by the
     * recorder until releaseRecorder.
     */
    boolean prepareRecorder(ActionCallback stopListener, View previewView, int videoRecordingDuration) {
        if (camera == null) {
            return false;
        }
        int videoEncodingBitRate;
        int captureWidth;
        int captureHeight;
        Camera.Parameters params = camera.getParameters();
        if (FilterResources.USE_CAMCORDER) {
            Camera.Size previewSize = params.getPreviewSize();
            captureWidth = previewSize == null ? 640 : previewSize.width;
            captureHeight = previewSize == null ? 480 : previewSize.height;

            // With a 640 x 480 preview, 640 * 480 * 24 * 4 * 0.07 gives 2064384 bits per second.
            videoEncodingBitRate = (int) (captureWidth * captureHeight * 24 * 4 * 0.07);
        } else {
            // A fixed size and rate are used when camcorder mode is off.
            videoEncodingBitRate = 1843200;
            captureWidth = 640;
            captureHeight = 480;
        }

        camera.stopPreview();
        // The camera is unlocked so MediaRecorder can take it over through setCamera.
        camera.unlock();
        // Counted before startPart adds a part below, so this is true only for the first part of a
        // recording.
        boolean isFirstVideoPart = outputManager.getPartCount() == 0;
        // A recorder is configured only when it is created; an existing one is reused with its
        // earlier profile, size, rate and max duration.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            // MediaRecorder needs the sources set before setProfile; the size and bit rate set
            // after it replace the profile's values.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile camcorderProfile = getCamcorderProfile();
            mediaRecorder.setProfile(camcorderProfile);
            mediaRecorder.setMaxDuration(videoRecordingDuration);
            mediaRecorder.setOnInfoListener(recorderInfoListener);
            mediaRecorder.setVideoSize(captureWidth, captureHeight);
            mediaRecorder.setVideoEncodingBitRate(videoEncodingBitRate);
            // The first part stores the facing, whether the back camera was used, and a start time
            // in shared models.
            if (isFirstVideoPart) {
                glLayout.frontFacing().set(this.frontFacing);
                appState.getBackCameraInFirstShot().set(!this.frontFacing);
                UsageTimeStore.getInstance().setTime(new Date().getTime());
            }
        }
        try {

            // A rotation of -1 (not set) is passed as 0.
            VideoPart part = outputManager.startPart(frontFacing,
                    deviceRotation == -1 ? 0 : deviceRotation);
            mediaRecorder.setOutputFile(part.file.getAbsolutePath());
            int orientationHint = android.support.v4.d.a_2.d(part.orientation, cameraId);
            part.angle = orientationHint;
            mediaRecorder.setOrientationHint(orientationHint);
            if (isFirstVideoPart) {
                // The first part fixes the output layout: 640 x 480 for hints of 0 or 180, and 480
                // x 640 for 90 or 270.
                int width = orientationHint % 180 == 0 ? 640 : 480;
                int height = orientationHint % 180 == 0 ? 480 : 640;

                glLayout.width().set(width);
                glLayout.height().set(height);
                glLayout.orientation().set(orientationHint);
            }
        } catch (Throwable t) {
            Log.e(TAG, t.getMessage());
        }
        // Only a SurfaceView gets a recorder preview display; other views get none.
        if (previewView instanceof SurfaceView) {
            SurfaceView surfaceView = (SurfaceView) previewView;
            mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
        }
        // Stored before prepare so RecorderInfoListener can notify this listener when the max
        // duration is reached.
        this.recordingStopListener = stopListener;
        try {
            // If prepare fails, the recorder is released, which locks the camera again.
            mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            return false;
        }
        return true;
    }

    public static File createOutputFile() {
        return new File(android.support.v4.d.a_2.n(), android.support.v4.d.a_2.l() + "-video.mp4");
    }

    private CamcorderProfile getCamcorderProfile() {
        CamcorderProfile result = null;

        // Returns the first quality in videoProfileOrder that this cameraId supports, or null when
        // none matches.
        int[] profileQuality = videoProfileOrder;
        for (int profile : profileQuality) {
            if (CamcorderProfile.hasProfile(cameraId, profile)) {
                result = CamcorderProfile.get(cameraId, profile);
                break;
            }
        }
        return result;
    }

    /**
     * Releases the recorder and locks the camera back so this controller can drive it again; does
     * nothing when no recorder exists.
     */
    final void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;

            if (camera != null) {
                camera.lock();
            }
        }
    }

    /* End Media Recorder methods */

    final void finishCapture(ShotCaptureActivity recordActivity) {
        // A blocking lock, unlike the 200 ms attempt in the recording calls, so it waits for a
        // start or stop that is in progress.
        cameraLock.lock();
        try {
            mediaModel.setThumbnail(outputManager.getThumbnail());
            appState.getVideoRecorded().set(true);
        } finally {
            cameraLock.unlock();
            // Runs after the lock is released, and runs even if the calls above throw. A paused
            // screen opens the preview on resume instead.
            if (!recordActivity.isPaused()) {
                recordActivity.openPreview(true);
            }
        }
    }

    /* Camera focus callback methods */

    public final void focusOnArea(int nearestDirection, int verticalDirection, Activity activity, View container, FocusIndicatorView focusIndicator) {
        // Tap focus runs only when the camera supports focus areas and auto focus. It builds one
        // Area from the point, the container, the display rotation and the camera_focus_area_side
        // dimension.
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            List<String> supportedFocusModes = params.getSupportedFocusModes();
            boolean autoContains = supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO);
            if (params.getMaxNumFocusAreas() > 0 && autoContains) {
                int length = appContext.getResources().getDimensionPixelSize(R.dimen.camera_focus_area_side);
                Camera.Area focusArea = android.support.v4.d.a_2.a(nearestDirection, verticalDirection, container,
                        android.support.v4.d.a_2.c(android.support.v4.d.a_2.b(activity), cameraId), length);
                List<Camera.Area> areaList = Collections.singletonList(focusArea);

                // The focus mode becomes AUTO and stays so until startPreview applies
                // applyFocusMode again.
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                params.setFocusAreas(areaList);
                if (camera != null) {
                    camera.setParameters(params);
                    // The indicator is shown even when no new autofocus starts because one is
                    // already running.
                    focusController.showAt(focusIndicator, nearestDirection, verticalDirection, deviceRotation);
                    if (!autoFocusing && previewing && camera != null) {
                        try {
                            // A pending message 0 from an earlier focus is removed before the new
                            // run; onAutoFocus schedules the next one.
                            autoFocusHandler.removeMessages(0);
                            autoFocusing = true;
                            camera.autoFocus(this);
                        } catch (RuntimeException e) {
                            // A failed autoFocus call clears the flag so later taps can try again.
                            autoFocusing = false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Only updates the facing and cameraId; an open camera stays in use until it is released and
     * openCamera runs again.
     */
    public final void setFrontFacing(boolean value) {
        frontFacing = value;
        cameraId = DeviceUtils.findCameraId(frontFacing);
    }

    public final boolean isFrontFacing() {
        return frontFacing;
    }

    /**
     * Returns without a callback when no preview is running; every other failure reports false to
     * focusStateListener.
     */
    public final void takePicture(Camera.PictureCallback pictureListener, FocusStateListener focusStateListener) {
        if (camera == null || !previewing)
            return;
        if (autoFocusing) {
            Toaster.showCenteredToast(R.string.cannot_take_photo_while_auto_focus, appContext);
            Log.e(TAG, "cannot take picture while auto focusing");
            focusStateListener.onFocusChanged(false);
            return;
        }
        // The rotation is fixed here for getPictureRotation, and -1 becomes 0.
        lastRotation = deviceRotation == -1 ? 0 : deviceRotation;
        String currentFocusMode;
        try {
            Camera.Parameters parameters = camera.getParameters();
            currentFocusMode = parameters.getFocusMode();

            boolean isFlashModeSupported = flashEnabled;
            // Flash is set only on the rear camera, and only when it reports a current flash mode
            // and a non-empty supported list.
            boolean canSetFlash = !frontFacing && !TextUtils.isEmpty(parameters.getFlashMode()) && parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().size() > 0;
            if (canSetFlash) {
                // Enabled flash uses the first supported of on, red-eye and torch; disabled flash
                // forces off.
                String flashMode = isFlashModeSupported ? getFirstAvailableFlashMode(parameters) : Camera.Parameters.FLASH_MODE_OFF;
                if (!TextUtils.isEmpty(flashMode)) {
                    parameters.setFlashMode(flashMode);
                }
            }
            camera.setParameters(parameters);
        } catch (RuntimeException ex) {
            Log.e(TAG, "Camera exception : " + ex.getMessage());
            focusStateListener.onFocusChanged(false);
            return;
        }

        // With flash enabled the picture is taken at once. Otherwise continuous, auto and macro
        // focus modes get an autofocus run first, and other modes skip it.
        boolean needFocus = !flashEnabled &&
                (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(currentFocusMode) ||
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO.equals(currentFocusMode) ||
                Camera.Parameters.FOCUS_MODE_AUTO.equals(currentFocusMode) ||
                Camera.Parameters.FOCUS_MODE_MACRO.equals(currentFocusMode));

        if (needFocus) {
            final Camera.AutoFocusCallback focusCallback = new AutoFocusListener(this, pictureListener, focusStateListener);
            try {
                autoFocusing = true;
                // The wrapper clears autoFocusing before AutoFocusListener gets the result; unlike
                // tap focus, this path schedules no message 0.
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera focusedCamera) {
                        autoFocusing = false;
                        focusCallback.onAutoFocus(success, focusedCamera);
                    }
                });
            } catch (RuntimeException e) {
                autoFocusing = false;
                Log.e(TAG, "Camera exception : " + e.getMessage());
                focusStateListener.onFocusChanged(false);
            }
        } else {
            doTakePicture(false, pictureListener, focusStateListener);
        }
    }

    /**
     * Reports to focusStateListener whether takePicture was accepted, not whether a picture
     * arrived. isResetFocus wraps the listener in CancelFocusPictureCallback.
     */
    public void doTakePicture(boolean isResetFocus, Camera.PictureCallback pictureListener, FocusStateListener focusStateListener) {
        boolean success = true;
        android.util.Log.d(TAG, "Trying to take picture: " +
                "camera = " + (camera == null ? "null" : "not null") + "; " +
                "inPreview: " + previewing +
                "; Main thread: " + (Looper.myLooper() == Looper.getMainLooper()));
        if (camera != null && previewing) {
            Camera.PictureCallback capture = isResetFocus ? new CancelFocusPictureCallback(this, pictureListener) : pictureListener;
            try {
                // Only the JPEG callback is passed, with shutter and raw callbacks null; a
                // RuntimeException gets one retry.
                camera.takePicture(null, null, capture);
            } catch (RuntimeException e) {
                try {
                    camera.takePicture(null, null, capture);
                } catch (RuntimeException ex) {
                    Log.e(TAG, "Can't take picture", ex);
                    success = false;
                }
            }
        } else {
            success = false;
        }
        focusStateListener.onFocusChanged(success);
    }

    @Override
    public void onAutoFocus(boolean result, Camera currentCamera) {
        // Queues message 0 two seconds after each tap-focus result, clears the flag and passes the
        // result to the animator.
        autoFocusHandler.sendEmptyMessageDelayed(0, 2000);
        autoFocusing = false;
        focusController.onFocusEnded(result);
    }

    public final void setDeviceRotation(int deviceRotation) {
        // Reduced mod 360, so 450 becomes 90; Java keeps the sign, so -1, the not-set marker,
        // stays -1.
        this.deviceRotation = deviceRotation % 360;
    }

    //####################################################
    //                BITMAP METHODS
    //####################################################

    public final Bitmap decodeFrame(byte[] data) {
        Bitmap bitmap;
        // Decodes data as an encoded image first. If that fails, data is read as a raw frame of
        // the current NV21, YUY2 or NV16 preview format and size, compressed to a quality-100 JPEG
        // and decoded. Other formats or undecodable data give null, and this fallback needs an
        // open camera.
        BitmapFactory.Options factoryOptions = new BitmapFactory.Options();
        factoryOptions.inDither = false;
        factoryOptions.inPurgeable = true;
        factoryOptions.inInputShareable = true;
        factoryOptions.inTempStorage = new byte[32 * 1024];
        factoryOptions.inMutable = false;
        factoryOptions.inScaled = false;
        factoryOptions.inPreferQualityOverSpeed = true;
        factoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap output = BitmapFactory.decodeByteArray(data, 0, data.length, factoryOptions);
        if (output != null) {
            bitmap = output;
        } else {
            Camera.Parameters params = camera.getParameters();
            int format = params.getPreviewFormat();

            if (format == ImageFormat.NV21 || format == ImageFormat.YUY2 || format == ImageFormat.NV16) {
                int w = params.getPreviewSize().width;
                int h = params.getPreviewSize().height;

                YuvImage yuv_image = new YuvImage(data, format, w, h, null);
                Rect rect = new Rect(0, 0, w, h);
                ByteArrayOutputStream output_stream = new ByteArrayOutputStream();
                yuv_image.compressToJpeg(rect, 100, output_stream);
                byte[] byt = output_stream.toByteArray();
                output = BitmapFactory.decodeByteArray(byt, 0, byt.length, factoryOptions);
            }
            bitmap = output;
        }
        return bitmap;
    }

    public final Bitmap correctBitmapOrientation(Bitmap bitmap) {
        return android.support.v4.d.a_2.a(bitmap, this.frontFacing, android.support.v4.d.a_2.d(0, cameraId),
                cameraHelper.isOrientationValid());
    }

    public final int getPictureRotation() {
        int angle = 90;
        // Rounds lastRotation to the nearest quarter turn and counter-rotates it: 0 gives 0, 90
        // gives 270, 270 gives 90, and 350 rounds to 360 and gives 0. The last step turns 180 into
        // 0.
        int shortRotation = (lastRotation + (angle / 2)) / angle;
        int outputRotation = (360 - shortRotation * angle) % 360;

        return (outputRotation == angle * 2) ? 0 : outputRotation;
    }

    //####################################################
    //                INTERNAL METHODS
    //####################################################
    public final void setPreferVideoSize(boolean preferVideoSize) {
        // Does nothing, and does not even store the flag, when no camera is open. A running
        // preview is stopped around setParameters because Android does not allow a preview size
        // change while previewing.
        if (camera != null) {
            this.preferVideoSize = preferVideoSize;
            Camera.Parameters parameters = camera.getParameters();
            applyPreviewSize(parameters);
            if (previewing) {
                camera.stopPreview();
                camera.setParameters(parameters);
                camera.startPreview();
            } else {
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * The video preference uses choosePreviewSize; otherwise the stage 0 choice is used.
     */
    private void applyPreviewSize(Camera.Parameters params) {
        Camera.Size previewSize;
        if (preferVideoSize) {
            previewSize = choosePreviewSize(params, true);
        } else {
            previewSize = getDefaultPreviewSize(params);
        }
        // With no size found, the preview uses the screen width and 4/3 of it: 1080 gives (1080 <<
        // 2) / 3 = 1440.
        if (previewSize == null) {
            int height = (int)DeviceUtils.getScreenWidth();
            int width = (height << 2) / 3;
            params.setPreviewSize(height, width);
        } else {
            params.setPreviewSize(previewSize.width, previewSize.height);
        }
    }

    /**
     * Prefers continuous-picture focus, then the first supported mode, and leaves the mode
     * unchanged when none is listed.
     */
    static void applyFocusMode(Camera.Parameters params) {
        boolean continuousSupported = false;
        List<String> supportedFocusModes = params.getSupportedFocusModes();
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            continuousSupported = true;
        }

        if (continuousSupported) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            List<String> focusModes = params.getSupportedFocusModes();
            final String desiredMode = focusModes != null && !focusModes.isEmpty() ? focusModes.get(0) : null;
            if (!TextUtils.isEmpty(desiredMode)) {
                params.setFocusMode(desiredMode);
            }
        }
    }

    /**
     * Returns the first of FLASH_MODES the camera supports, else the first supported mode, else
     * null. Null params are replaced by the open camera's parameters.
     */
    private String getFirstAvailableFlashMode(Camera.Parameters params) {
        String desiredMode = null;
        if (params == null && camera != null) {
            params = camera.getParameters();
        }
        if (params != null) {
            final List<String> flashModes = params.getSupportedFlashModes();
            if (flashModes != null) {
                for (String mode : FLASH_MODES) {
                    if (flashModes.contains(mode)) {
                        desiredMode = mode;
                        break;
                    }
                }
                if (desiredMode != null) {
                    return desiredMode;
                } else {
                    if (!flashModes.isEmpty()) {
                        return flashModes.get(0);
                    }
                }
            }

        }
        return desiredMode;
    }

    /**
     * In camcorder mode for video, picks the widest exact 4:3 size that is a video size (or a
     * preview size when no video sizes are listed) and also a preview size. Otherwise it picks
     * exactly 640 x 480. Without a match it falls back to the stage 0 choice.
     */
    Camera.Size choosePreviewSize(Camera.Parameters params, boolean forVideo) {
        Camera.Size previewOptimalSize = null;
        if (FilterResources.USE_CAMCORDER && forVideo) {
            List<Camera.Size> information = params.getSupportedPreviewSizes();
            List<Camera.Size> sizes = params.getSupportedVideoSizes();
            sizes = sizes == null ? params.getSupportedPreviewSizes() : sizes;
            for (Camera.Size size : sizes) {
                // Tests exact 4:3 without division: 1280 x 960 passes because 1280 * 480 == 960 *
                // 640. The first match is always taken; a later, wider one replaces it only when
                // its height is at most 1920.
                if ((size.width * 480 == size.height * 640) && (previewOptimalSize == null || (previewOptimalSize.width < size.width && size.height <= 1920))) {
                    for (Camera.Size checkSize : information) {
                        if (checkSize.width == size.width && checkSize.height == size.height) {
                            previewOptimalSize = size;
                            break;
                        }
                    }
                }
            }
        } else {
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            for (Camera.Size size : sizes) {
                if (size.width == 640 && size.height == 480) {
                    previewOptimalSize = size;
                    break;
                }
            }
        }

        if (previewOptimalSize == null) {
            previewOptimalSize = getDefaultPreviewSize(params);
        }
        return previewOptimalSize;
    }

    private Camera.Size getDefaultPreviewSize(Camera.Parameters params) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        return chooseBestSize(sizes, 0);
    }

    /**
     * Scans sizes in list order. Stage 0 keeps the widest 4:3 size and stage 1 the widest 4:3 size
     * within the pixel cap, until the choice reaches minLimit on its shorter side; after that,
     * only narrower 4:3 sizes still at minLimit replace it. With [640x480, 1440x1080, 2048x1536]
     * and minLimit 1080, 1440x1080 is kept. No 4:3 match gives the first size, and a null list
     * gives null.
     */
    private Camera.Size chooseBestSize(List<Camera.Size> sizes, int stage) {
        //stage 0 - return preview size
        //stage 1 - return picture size
        Camera.Size result = null;
        if (sizes != null) {
            int minLimit = Math.max(1080, (int)DeviceUtils.getScreenWidth());
            for (Camera.Size size : sizes) {
                // Uses integer division, so sizes close to 4:3 also pass: 640 x 480 gives 160 ==
                // 160, while 1920 x 1080 gives 480 vs 360 and fails.
                boolean is43Ratio = (size.width / 4 == size.height / 3);
                boolean isAvailableSize = result == null || (size.width > result.width);
                boolean bigResolutionIsReached = result != null && Math.min(result.height, result.width) >= minLimit;
                boolean bigEnought = Math.min(size.height, size.width) >= minLimit;
                // pixel count limits depend on the device and the selected camera
                String deviceName = DeviceUtils.sanitizeName(Build.MANUFACTURER) + "_" + DeviceUtils.sanitizeName(Build.PRODUCT);
                int area = size.width * size.height;
                boolean smallEnought;
                if ("samsung_sojus".equalsIgnoreCase(deviceName)) {
                    smallEnought = frontFacing ? area <= 2097152 : area <= 3145728;
                } else {
                    smallEnought = frontFacing ? area <= 5242880 : area <= 7340032;
                }

                if (bigResolutionIsReached) {
                    if (bigEnought &&
                            is43Ratio &&
                            size.width < result.width) {
                        result = size;
                    }
                } else {
                    if (stage == 0 && is43Ratio &&
                            isAvailableSize) {
                        result = size;
                    } else if (stage == 1) {
                        if (is43Ratio && isAvailableSize && smallEnought) {
                            result = size;
                        }
                    }
                }
            }
            if (result == null) {
                result = sizes.get(0);
            }
        }
        return result;
    }

    /**
     * True only when a camera is open, it reports a current flash mode, and it supports some mode
     * other than off alone.
     */
    public final boolean hasFlash() {
        boolean result = false;
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            final String flashMode = params.getFlashMode();
            if (flashMode == null) {
                result = false;
            } else {
                final List<String> supportedFlashModes = params.getSupportedFlashModes();
                result = supportedFlashModes != null && !supportedFlashModes.isEmpty() && (supportedFlashModes.size() != 1 || !supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF));
            }
        }
        return result;
    }

    public final boolean isZoomSupported2() {
        return camera != null && camera.getParameters().isZoomSupported();
    }

    public final void setPreviewReadyAction(Runnable action) {
        this.previewReadyAction = action;
    }

    /**
     * When set, CameraErrorListener forwards camera errors here instead of releasing the camera
     * itself.
     */
    public final void setExternalErrorCallback(Camera.ErrorCallback externalErrorCallback) {
        this.externalErrorCallback = externalErrorCallback;
    }

}
