/*
 * Runs the preview screen on top of CameraPreviewActivity. onCreate gathers shared services, reads
 * the intent extras and any saved fields, then hands over to the base onCreate. Each
 * setContentView notifies onViewChanged, which looks up the views, attaches listeners and then
 * runs the inherited setup methods. UI-facing overrides post the base implementation onto the main
 * looper, and heavy ones queue a task on the AndroidAnnotations BackgroundExecutor. Those
 * runnables and tasks return to the base code through the static accessors at the end, which
 * bypass these overrides.
 */
package com.melrodex.shots.app.camera.preview;

import android.os.Build;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.DeviceInfo;
import com.melrodex.shots.HockeyAppHelperImpl;
import com.melrodex.shots.app.camera.SharedCameraController;
import com.melrodex.shots.app.camera.SharedVideoSegmenter;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.NotificationRepositoryProvider;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.gcm.SingletonGcmRegistrar;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.opengl.AppBitmapCache;
import com.melrodex.shots.opengl.model.BitmapCacheSingleton;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.opengl.model.TransformationHolderSingleton;
import com.melrodex.shots.opengl.render3.GlPreviewSource;
import com.melrodex.shots.opengl.render3.ProgressListener;
import com.melrodex.shots.opengl.render3.VideoAlignerFactory;
import com.melrodex.shots.util.SharedLangUtils;
import com.melrodex.shots.util.location.MainThreadLocationProvider;
import com.melrodex.shots.app.camera.video.GLVideoView;
import com.melrodex.shots.ui.components.BubbleEditText;
import com.melrodex.shots.ui.components.PreviewFrameLayout;
import com.melrodex.shots.ui.components.WhiteSeekBar;
import com.shots.android.R;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ShotPreviewActivity_ extends CameraPreviewActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong view type fails with ClassCastException at the caller;
        // an id missing from the layout yields null.
        return (T) findViewById(id);
    }
    /**
     * Delivers onViewChanged to this activity; it is the current notifier only while onCreate
     * runs.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier annotationHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posts made from any thread run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier and keeps the previous one to put back at the end; the
        // register call below attaches to whichever notifier is current.
        org.androidannotations.api.view.OnViewChangedNotifier helperState = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        // Services and dimensions are assigned before super.onCreate, so the base code can use
        // them as soon as it runs.
        this.preferences = new AppPreferences(this);
        this.glPreviewSource = new GlPreviewSource(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        Resources resources_ = getResources();
        // Pixel sizes are read from resources once per creation.
        this.actionbarTextSize = resources_.getDimensionPixelSize(com.shots.android.R.dimen.actionbar_text_size);
        this.reactToBottomMarginOffset = resources_.getDimensionPixelSize(com.shots.android.R.dimen.camera_react_to_bottom_margin_offset);
        this.bottomButtonsHeight = resources_.getDimensionPixelSize(com.shots.android.R.dimen.camera_preview_bottom_buttons_container_height);
        // These string keys are the values of Context.CONNECTIVITY_SERVICE and
        // Context.INPUT_METHOD_SERVICE.
        this.connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.sessionStore = NotificationRepositoryProvider.getInstance(this);
        this.languageHelper = SharedLangUtils.getInstance(this);
        this.postStore = PostRepositoryImpl.getInstance(this);
        this.lifecycleTracker = DeviceInfo.getInstance((Context) this);
        this.gcmRegistration = SingletonGcmRegistrar.getInstance(this);
        this.sessionStarter = HockeyAppHelperImpl.create(this);
        this.userManager = SingletonCurrentUserRepository.getInstance(this);
        this.badgeManager = DataHelper.getInstance(this);
        this.dataStore = BuddyRepositoryImpl.getInstance(this);
        this.timelineRefresher = AppDataStore.getInstance(this);
        this.sharedVideoSegmenter = SharedVideoSegmenter.getInstance(this);
        this.shotSaver = ShotCameraComponent.getInstance(this);
        this.bitmapCacheSingleton = BitmapCacheSingleton.getInstance(this);
        this.locationProvider = MainThreadLocationProvider.create(this);
        this.transformationHolder = TransformationHolderSingleton.getInstance(this);
        this.sharedCameraController = SharedCameraController.getInstance(this);
        this.videoAlignerFactory = VideoAlignerFactory.getInstance(this);
        this.shotCaptureSingleton = ShotCaptureSingleton.getInstance(this);
        AppBitmapCache.getInstance(this);
        // Extras are read before saved state, so a saved reactToPost replaces the one from the
        // intent.
        readIntentExtras();
        // Keys must match those written in onSaveInstanceState; the bundle is non-null only when
        // the activity is being recreated.
        if (savedInstanceState != null) {
            this.reactToPost = (PictureModel) savedInstanceState.getSerializable("reactToPost");
            this.autoplayHappened = savedInstanceState.getBoolean("autoplayHappened");
            this.videoForcePaused = savedInstanceState.getBoolean("videoForcePaused");
            this.latitude = savedInstanceState.getDouble("lat");
            this.retakeFirst = savedInstanceState.getInt("retakeFirst");
            this.city = savedInstanceState.getString("city");
            this.location = (Location) savedInstanceState.getParcelable("location");
            this.description = savedInstanceState.getString("description");
            this.rotationOfShot = savedInstanceState.getInt("rotationOfShot");
            this.lastUsedFilter = savedInstanceState.getInt("lastUsedFilter");
            this.isVertical = savedInstanceState.getBoolean("isVertical");
            this.longitude = savedInstanceState.getDouble("lng");
            this.filtersEnabled = savedInstanceState.getBoolean("filtersEnabled");
            this.retakeSecond = savedInstanceState.getInt("retakeSecond");
            this.previewMode2 = (PreviewMode) savedInstanceState.getSerializable("previewMode");
            this.selectedShot = savedInstanceState.getInt("selectedShot");
            this.accuracy = savedInstanceState.getFloat("accuracy");
        }
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before content is set,
        // which is why this comes ahead of super.onCreate.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helperState);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the content exists, so onViewChanged can find the views; a further
        // setContentView call rebinds every field and listener.
        this.annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static ShotPreviewIntentBuilder builder(Context context) {
        // Entry point for building an intent that launches this screen.
        return new ShotPreviewIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the framework does not route back presses to onBackPressed, so the first
        // back press (keycode 4, no repeat) is sent there here; super still receives the event.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews holder) {
        // Any view absent from the layout leaves its field null, and the listeners below are
        // attached only to views that were found.
        this.reactoPicture = (ImageView) holder.internalFindViewById(R.id.camera_reacto_picture);
        this.thumbnailBackground = holder.internalFindViewById(R.id.thumbnail_background);
        this.doneButton = (ImageButton) holder.internalFindViewById(R.id.done);
        this.shotsVideoPlayer = (GLVideoView) holder.internalFindViewById(R.id.shots_video_player);
        this.temporaryThumbnail = (ImageView) holder.internalFindViewById(R.id.temporary_thumbnail);
        this.saveShotButton = (ImageButton) holder.internalFindViewById(R.id.save_shot);
        this.rotateButton = (ImageButton) holder.internalFindViewById(R.id.rotate);
        this.bottomButtonsContainer = holder.internalFindViewById(R.id.bottom_buttons_container);
        this.filterValueBar = (WhiteSeekBar) holder.internalFindViewById(R.id.filter_value);
        this.addGeotagButton = (ImageButton) holder.internalFindViewById(R.id.add_geotag);
        this.firstShotSelector = holder.internalFindViewById(R.id.first_shot_selector);
        this.stickerSettingsContainer = holder.internalFindViewById(R.id.sticker_settings_container);
        this.flipStickerButton = (ImageButton) holder.internalFindViewById(R.id.flip_sticker);
        this.bubbleText = (BubbleEditText) holder.internalFindViewById(R.id.bubble_text);
        this.filtersController = holder.internalFindViewById(R.id.filters_controller);
        this.secondShotSelector = holder.internalFindViewById(R.id.second_shot_selector);
        this.settingsButton = (ImageButton) holder.internalFindViewById(R.id.settings);
        this.geotagAnimationContainer = (GeotagAnimationLayout) holder.internalFindViewById(R.id.geotag_animation_container);
        this.shareButtonsContainer = holder.internalFindViewById(R.id.share_buttons_container);
        this.shareButton = (Button) holder.internalFindViewById(R.id.share);
        this.backButton = (Button) holder.internalFindViewById(R.id.back);
        this.swapButton = (ImageButton) holder.internalFindViewById(R.id.swap);
        this.addDescriptionButton = (ImageButton) holder.internalFindViewById(R.id.add_description);
        this.shotsFilterName = (TextView) holder.internalFindViewById(R.id.shots_filter_name);
        this.flipButton = (ImageButton) holder.internalFindViewById(R.id.flip);
        this.saveAnimationContainer = (ProgressOverlayView) holder.internalFindViewById(R.id.save_animation_container);
        this.addGeotagProgress = (ProgressBar) holder.internalFindViewById(R.id.add_geotag_progress);
        this.cancelButton = (ImageButton) holder.internalFindViewById(R.id.cancel);
        this.shotsVideoIndicator = holder.internalFindViewById(R.id.shots_video_indicator);
        this.shotsSurface = (GPUImageView) holder.internalFindViewById(R.id.shots_surface);
        this.usernameView = (TextView) holder.internalFindViewById(R.id.username);
        this.photoVideoContainer = (PreviewFrameLayout) holder.internalFindViewById(R.id.photo_video_container);
        this.changeSettingsContainer = holder.internalFindViewById(R.id.change_settings_container);
        this.doneButtonsContainer = holder.internalFindViewById(R.id.done_buttons_container);
        this.buttonsContainer = holder.internalFindViewById(R.id.buttons_container);
        this.usernameGeotagContainer = holder.internalFindViewById(R.id.username_geotag_container);
        View view_ = holder.internalFindViewById(R.id.sticker_settings);
        if (view_ != null) {
            // Tapping the sticker settings view hides its container and switches back to PREVIEW
            // mode.
            view_.setOnClickListener(v -> {
                stickerSettingsContainer.setVisibility(View.GONE);
                previewMode2 = PreviewMode.PREVIEW;
            });
        }
        if (this.settingsButton != null) {
            this.settingsButton.setOnClickListener(v -> toggleSettings());
        }
        if (this.saveShotButton != null) {
            // The save button passes false; the share button further down passes true to the same
            // background save.
            this.saveShotButton.setOnClickListener(v -> saveShot(false));
        }
        if (this.shotsVideoIndicator != null) {
            this.shotsVideoIndicator.setOnClickListener(new CaptureClickListener(this));
        }
        if (this.swapButton != null) {
            this.swapButton.setOnClickListener(new RetakeClickListener(this));
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackClickListener(this));
        }
        if (this.flipStickerButton != null) {
            this.flipStickerButton.setOnClickListener(new ShareClickListener(this));
        }
        if (this.rotateButton != null) {
            this.rotateButton.setOnClickListener(new DeleteClickListener(this));
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(new EditClickListener(this));
        }
        View view_2 = holder.internalFindViewById(R.id.settings_container);
        if (view_2 != null) {
            // Clicks anywhere on the settings container go to PreviewStaticClickListener.
            view_2.setOnClickListener(new PreviewStaticClickListener(this));
        }
        if (this.flipButton != null) {
            this.flipButton.setOnClickListener(v -> flip());
        }
        if (this.addDescriptionButton != null) {
            this.addDescriptionButton.setOnClickListener(v -> addDescription());
        }
        if (this.doneButton != null) {
            this.doneButton.setOnClickListener(new PreviewDoneClickListener(this));
        }
        if (this.shareButton != null) {
            this.shareButton.setOnClickListener(v -> saveShot(true));
        }
        if (this.addGeotagButton != null) {
            this.addGeotagButton.setOnClickListener(v -> addGeotag());
        }
        if (this.shotsVideoPlayer != null) {
            // Touches on the video player go to PreviewTouchListener.
            this.shotsVideoPlayer.setOnTouchListener(new PreviewTouchListener(this));
        }
        // The inherited setup runs last, once every field and listener above is in place.
        initButtonHandlers();
        this.initViewState();
        this.setupViews();
    }

    /**
     * Called from onCreate and setIntent. Only keys that are present overwrite fields, so an extra
     * missing from a new intent keeps the value from the earlier one.
     */
    private void readIntentExtras() {
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            if (intentExtras.containsKey("REACT_TO_POST")) {
                this.reactToPost = (PictureModel) intentExtras.getSerializable("REACT_TO_POST");
            }
            if (intentExtras.containsKey("flashOnInSecondShot")) {
                this.flashOnInSecondShot = intentExtras.getBoolean("flashOnInSecondShot");
            }
            if (intentExtras.containsKey("flashOnInFirstShot")) {
                this.flashOnInFirstShot = intentExtras.getBoolean("flashOnInFirstShot");
            }
            if (intentExtras.containsKey("recreate")) {
                this.recreated = intentExtras.getBoolean("recreate");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras after the stored intent is replaced, so getIntent and the fields
        // agree.
        this.readIntentExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Writes the same fields, under the same keys, that onCreate restores.
        super.onSaveInstanceState(outState);
        outState.putSerializable("reactToPost", this.reactToPost);
        outState.putBoolean("autoplayHappened", this.autoplayHappened);
        outState.putBoolean("videoForcePaused", this.videoForcePaused);
        outState.putDouble("lat", this.latitude);
        outState.putInt("retakeFirst", this.retakeFirst);
        outState.putString("city", this.city);
        outState.putParcelable("location", this.location);
        outState.putString("description", this.description);
        outState.putInt("rotationOfShot", this.rotationOfShot);
        outState.putInt("lastUsedFilter", this.lastUsedFilter);
        outState.putBoolean("isVertical", this.isVertical);
        outState.putDouble("lng", this.longitude);
        outState.putBoolean("filtersEnabled", this.filtersEnabled);
        outState.putInt("retakeSecond", this.retakeSecond);
        outState.putSerializable("previewMode", this.previewMode2);
        outState.putInt("selectedShot", this.selectedShot);
        outState.putFloat("accuracy", this.accuracy);
    }

    @Override
    public final void updateBadges() {
        // Returns at once; the base update runs on a later pass of the main looper, even when the
        // call came from the main thread.
        mainHandler.post(new PreviewEventRunnable(this));
    }

    @Override
    public final void refreshBottomMenu() {
        // ShotPreviewActivity_.super targets the base method; calling the override here would post
        // again without end.
        mainHandler.post(() -> ShotPreviewActivity_.super.refreshBottomMenu());
    }

    @Override
    public final void showBottomMenu() {
        mainHandler.post(() -> ShotPreviewActivity_.super.showBottomMenu());
    }

    @Override
    public final void hideBottomMenu() {
        mainHandler.post(() -> ShotPreviewActivity_.super.hideBottomMenu());
    }

    @Override
    public final void showPreviewImage() {
        mainHandler.post(() -> ShotPreviewActivity_.super.showPreviewImage());
    }

    @Override
    public final void setLocationOff(boolean locationDetermined) {
        // The flag is carried by PreviewBooleanRunnable until the posted call runs.
        mainHandler.post(new PreviewBooleanRunnable(this, locationDetermined));
    }

    @Override
    public final void hidePreviewImage() {
        // Delayed by 200 ms instead of running on the next loop pass.
        mainHandler.postDelayed(() -> ShotPreviewActivity_.super.hidePreviewImage(), 200);
    }

    @Override
    public final void onRetakeChanged(boolean isRetake) {
        // isRetake is captured by the lambda for the later base call.
        mainHandler.post(() -> ShotPreviewActivity_.super.onRetakeChanged(isRetake));
    }

    @Override
    public final void enableLocation() {
        mainHandler.post(() -> ShotPreviewActivity_.super.enableLocation());
    }

    @Override
    public final void onSaveSuccess() {
        mainHandler.post(() -> ShotPreviewActivity_.super.onSaveSuccess());
    }

    @Override
    public final void onSaveFailure() {
        mainHandler.post(() -> ShotPreviewActivity_.super.onSaveFailure());
    }

    @Override
    public final void showMapIcon() {
        mainHandler.post(() -> ShotPreviewActivity_.super.showMapIcon());
    }

    @Override
    public final void setCaption(String caption) {
        mainHandler.post(new PreviewStringRunnable(this, caption));
    }

    @Override
    public final void renderVideoShot() {
        // Returns at once; the base work reached through the task runs on a BackgroundExecutor
        // thread, not the UI thread.
        org.androidannotations.api.BackgroundExecutor.execute(new PreviewBackgroundTask(this, "", 0, ""));
    }

    @Override
    public final void saveVideo() {
        // Queued the same way as rendering, so saving a video never blocks the caller.
        org.androidannotations.api.BackgroundExecutor.execute(new PreviewSaveVideoTask(this, "", 0, ""));
    }

    @Override
    public final void saveShot(boolean backside) {
        // backside rides along with the task: false from the save button and true from share.
        org.androidannotations.api.BackgroundExecutor.execute(new PreviewFlagBackgroundTask(this, "", 0, "", backside));
    }

    @Override
    public final void refreshStickers() {
        // Sticker refresh runs off the UI thread, like the other queued tasks.
        org.androidannotations.api.BackgroundExecutor.execute(new PreviewRefreshStickersRunnable(this));
    }

    @Override
    public final void applyFilter(jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<Bitmap> action, boolean waitCompletion) {
        // The listener and waitCompletion pass to the task unchanged.
        org.androidannotations.api.BackgroundExecutor.execute(new PreviewFilterBackgroundTask(this, "", 0, "", action, waitCompletion));
    }

    @Override
    public final void processRegion(int i, ProgressListener progressListener, jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<File> action) {
        // The index, progress listener and result listener pass to the task unchanged.
        org.androidannotations.api.BackgroundExecutor.execute(new PreviewRegionBackgroundTask(this, "", 0, "", i, progressListener, action));
    }

    @Override
    public final void saveBitmap(Bitmap bitmap) {
        // The task holds the bitmap reference until it runs.
        org.androidannotations.api.BackgroundExecutor.execute(new BitmapSaveTask(this, "", 0, "", bitmap));
    }

    // Reached from the posted runnables and background tasks, which run the base's version.
    static void superHandleEvent(ShotPreviewActivity_ activity) { activity.callSuperUpdateBadges(); }
    /**
     * Each static entry forwards to a private method whose super call runs the base implementation
     * directly, skipping the posting or queuing override above. superHandleEvent reaches
     * updateBadges, superSaveImage reaches renderVideoShot, and superRenderVideo reaches
     * processRegion.
     */
    private void callSuperUpdateBadges() { super.updateBadges(); }
    /**
     * Runs the base setLocationOff on the calling thread with the flag it is given.
     */
    static void superSetControlsVisible(ShotPreviewActivity_ activity, boolean locationDetermined) { activity.callSuperSetLocationOff(locationDetermined); }
    private void callSuperSetLocationOff(boolean locationDetermined) { super.setLocationOff(locationDetermined); }
    /**
     * Runs the base setCaption on the calling thread.
     */
    static void superShowMessage(ShotPreviewActivity_ activity, String caption) { activity.callSuperSetCaption(caption); }
    private void callSuperSetCaption(String caption) { super.setCaption(caption); }
    /**
     * Going through the override instead would queue another task rather than render.
     */
    static void superSaveImage(ShotPreviewActivity_ activity) { activity.callSuperRenderVideoShot(); }
    private void callSuperRenderVideoShot() { super.renderVideoShot(); }
    /**
     * Runs the base saveVideo on the calling thread.
     */
    static void superSaveVideo(ShotPreviewActivity_ activity) { activity.callSuperSaveVideo(); }
    private void callSuperSaveVideo() { super.saveVideo(); }
    /**
     * Runs the base saveShot with the same backside flag.
     */
    static void superSaveShot(ShotPreviewActivity_ activity, boolean backside) { activity.callSuperSaveShot(backside); }
    private void callSuperSaveShot(boolean backside) { super.saveShot(backside); }
    /**
     * Runs the base refreshStickers on the calling thread.
     */
    static void superRefreshStickers(ShotPreviewActivity_ activity) { activity.callSuperRefreshStickers(); }
    private void callSuperRefreshStickers() { super.refreshStickers(); }
    /**
     * Runs the base applyFilter with the listener and waitCompletion passed through.
     */
    static void superApplyFilter(ShotPreviewActivity_ activity, jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<Bitmap> action, boolean waitCompletion) { activity.callSuperApplyFilter(action, waitCompletion); }
    private void callSuperApplyFilter(jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<Bitmap> action, boolean waitCompletion) { super.applyFilter(action, waitCompletion); }
    /**
     * Runs the base processRegion with all three arguments passed through.
     */
    static void superRenderVideo(ShotPreviewActivity_ activity, int i, ProgressListener progressListener, jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<File> action) { activity.callSuperProcessRegion(i, progressListener, action); }
    private void callSuperProcessRegion(int i, ProgressListener progressListener, jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<File> action) { super.processRegion(i, progressListener, action); }
    /**
     * Shares its name with the instance override, but because it is static and takes the activity
     * as a parameter, it reaches the base saveBitmap directly.
     */
    static void saveBitmap(ShotPreviewActivity_ activity, Bitmap bitmap) { activity.callSuperSaveBitmap(bitmap); }
    private void callSuperSaveBitmap(Bitmap bitmap) { super.saveBitmap(bitmap); }
}
