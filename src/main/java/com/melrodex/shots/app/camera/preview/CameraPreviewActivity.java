/*
 * Keeps the editing state in fields and rebuilds the shown image from it. Every photo edit
 * (rotate, flip, swap, stickers, text) goes back through composeShot, and applyFilter posts the
 * result to the GPUImageView on the UI thread. A video is instead joined once by renderVideoShot,
 * and a non-null videoFile then selects the video branch in saveShot, shotSettings and
 * onBackPressed. saveShot either writes to the gallery or builds an UploadFile with newUpload,
 * hands it to shotCaptureSingleton and closes the camera screens through finishShared.
 * previewRenderer is set only in initButtonHandlers, so newUpload, setZoomLevel and the sticker
 * methods need that method to have run first.
 */
package com.melrodex.shots.app.camera.preview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.d.a_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrodex.shots.app.camera.CameraBaseActivity;
import com.melrodex.shots.app.camera.SharedCameraController;
import com.melrodex.shots.app.camera.SharedVideoSegmenter;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.app.camera.video.GLVideoView;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.ShotCategory;
import com.melrodex.shots.data.StickerPackRepository;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.model.BitmapCacheSingleton;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.opengl.model.ShotEditor;
import com.melrodex.shots.opengl.model.TransformationHolderSingleton;
import com.melrodex.shots.opengl.render.DefaultMatrix;
import com.melrodex.shots.opengl.render2.RenderFilter;
import com.melrodex.shots.opengl.render2.StickerPack;
import com.melrodex.shots.opengl.render3.GlPreviewSource;
import com.melrodex.shots.opengl.render3.ImageProcessor;
import com.melrodex.shots.opengl.render3.ProgressListener;
import com.melrodex.shots.stickers.PacksUpdateEvent;
import com.melrodex.shots.stickers.StickerDownloadingProgressEvent;
import com.melrodex.shots.ui.components.BubbleEditText;
import com.melrodex.shots.ui.components.PreviewFrameLayout;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.ui.components.WhiteSeekBar;
import com.melrodex.shots.util.location.MainThreadLocationProvider;
import com.shots.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The shot editor that ShotPreviewActivity_ binds: the shots taken by ShotCaptureActivity_ are
 * swapped, rotated, filtered, given stickers, text and a geotag here, then saved or handed to the
 * caption screen. ShotPreviewActivity_ injects the fields below and binds the views of
 * R.layout.a_shot_preview.
 */
public class CameraPreviewActivity extends CameraBaseActivity {

    /** Retakes since the camera was opened from outside; CameraLauncher resets both. */
    public static int photoRetakeCount;
    /**
     * onBackPressed bumps videoRetakeCount when a video was joined and photoRetakeCount otherwise;
     * shotSettings reports whichever one matches the shot. Because both are static, they outlive
     * any single instance of this activity.
     */
    public static int videoRetakeCount;
    /**
     * Request code for the caption screen; onActivityResult reads the description only for this
     * code.
     */
    static final int REQ_DESCRIPTION = 1;

    GlPreviewSource glPreviewSource;
    int actionbarTextSize;
    int reactToBottomMarginOffset;
    int bottomButtonsHeight;
    SharedVideoSegmenter sharedVideoSegmenter;
    ShotCameraComponent shotSaver;
    BitmapCacheSingleton bitmapCacheSingleton;
    MainThreadLocationProvider locationProvider;
    TransformationHolderSingleton transformationHolder;
    SharedCameraController sharedCameraController;
    /**
     * Rebuilds the joined video in two ways: with a progress listener for upload in processRegion,
     * and with rotationOfShot for the gallery copy in saveVideo.
     */
    ImageProcessor videoAlignerFactory;
    ShotCaptureSingleton shotCaptureSingleton;

    // State kept across recreation (the keys are in ShotPreviewActivity_.onSaveInstanceState).
    PictureModel reactToPost;
    boolean autoplayHappened;
    boolean videoForcePaused;
    double latitude;
    double longitude;
    float accuracy;
    String city;
    Location location;
    String description;
    int retakeFirst;
    int retakeSecond;
    /**
     * rotate adds 90 modulo 360, so a value that starts at 0 only cycles through 0, 90, 180 and
     * 270. composeShot, saveVideo and shotSettings all read it.
     */
    int rotationOfShot;
    int lastUsedFilter;
    /**
     * Picks the double-shot layout in composeShot: true stacks the second shot below the first,
     * false places it to the right.
     */
    boolean isVertical;
    boolean filtersEnabled;
    /**
     * Set to PREVIEW by initViewState and to STICKERS once onStickerAdded runs.
     */
    PreviewMode previewMode2;
    /**
     * 0 for the first shot and 1 for the second, written by handleTapAction. flip mirrors the
     * second shot only on 1 and the first shot on any other value.
     */
    int selectedShot;

    // Intent extras.
    boolean flashOnInFirstShot;
    boolean flashOnInSecondShot;
    boolean recreated;

    // Views of R.layout.a_shot_preview.
    ImageView reactoPicture;
    View thumbnailBackground;
    ImageButton doneButton;
    GLVideoView shotsVideoPlayer;
    ImageView temporaryThumbnail;
    ImageButton saveShotButton;
    ImageButton rotateButton;
    View bottomButtonsContainer;
    WhiteSeekBar filterValueBar;
    ImageButton addGeotagButton;
    View firstShotSelector;
    View secondShotSelector;
    View stickerSettingsContainer;
    ImageButton flipStickerButton;
    BubbleEditText bubbleText;
    View filtersController;
    ImageButton settingsButton;
    GeotagAnimationLayout geotagAnimationContainer;
    View shareButtonsContainer;
    Button shareButton;
    Button backButton;
    ImageButton swapButton;
    ImageButton addDescriptionButton;
    TextView shotsFilterName;
    ImageButton flipButton;
    ProgressOverlayView saveAnimationContainer;
    ProgressBar addGeotagProgress;
    ImageButton cancelButton;
    View shotsVideoIndicator;
    GPUImageView shotsSurface;
    TextView usernameView;
    PreviewFrameLayout photoVideoContainer;
    View changeSettingsContainer;
    View doneButtonsContainer;
    View buttonsContainer;
    View usernameGeotagContainer;

    /** The recorded video, once renderVideoShot has joined its parts; null for a photo. */
    File videoFile;
    /**
     * True while the back and share buttons show; while it is set, onBackPressed returns to
     * editing instead of leaving.
     */
    boolean doneState;

    /** 0 a photo, 1 a double shot (a tap picks a shot by region), 2 a video. */
    int previewMode;
    /**
     * Copied from shotCaptureSingleton in initViewState; flip and newUpload read the orientation
     * from the singleton again instead of using this copy.
     */
    int deviceOrientation;
    boolean isPortrait;
    /**
     * True from onResume to onPause; setPaused can also clear it.
     */
    boolean previewRunning;
    /**
     * Raised in initButtonHandlers only after previewRenderer has been built and attached.
     */
    boolean filterReady;

    // The sticker picker (its packs, or one pack's pages) and the stickers placed on the shot.
    RecyclerView stickerRecycler;
    StoreStickerAdapter stickerPacks;
    StickerPackAdapter stickerPages;
    View stickerPackPanel;
    View stickerEmptyView;
    View previewView;
    View.OnTouchListener stickerTouchHandler;
    /**
     * composeShot draws these in iteration order, so later stickers land over earlier ones;
     * flipSticker acts on getTop.
     */
    final StickerList stickerList = new StickerList();
    /**
     * Both matrices are clones, so changes to them never reach the shared DefaultMatrix.values
     * array.
     */
    final float[] modelMatrix = DefaultMatrix.values.clone();
    final float[] viewMatrix = DefaultMatrix.values.clone();
    boolean stickersEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_shot_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is raised before the surface resumes; the location connection opened here is
        // released again in onPause.
        previewRunning = true;
        shotsSurface.onResume();
        locationProvider.connect();
    }

    @Override
    protected void onPause() {
        // Teardown runs in reverse order: the flag drops first, then the surface, the player and
        // location stop, and super comes last.
        previewRunning = false;
        shotsSurface.onPause();
        shotsVideoPlayer.pause();
        locationProvider.disconnect();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released here before super.onDestroy, while onPause only paused it.
        shotsVideoPlayer.release();
        super.onDestroy();
    }

    /** Draws the shot through the filters that a swipe picks. */
    ShotEditor previewRenderer;

    /** Hooks the listeners that the annotations leave out. */
    void initButtonHandlers() {
        shotsVideoPlayer.addOnLayoutChangeListener(new PreviewLayoutChangeListener(this));
        // The renderer starts from the first shot with the state kept by transformationHolder and
        // is attached to shotsSurface. Only then is filterReady raised, so code that checks the
        // flag can use previewRenderer.
        previewRenderer = new ShotEditor(shotCaptureSingleton.getFirstShot(), null, 0, transformationHolder.getState(), this);
        previewRenderer.attachView(shotsSurface);
        filterReady = true;
        // Fades the filter name label from fully visible to invisible over 1500 ms; the animation
        // is handed unstarted to CaptionGestureListener.
        AnimatorSet labelFade = new AnimatorSet();
        labelFade.play(ObjectAnimator.ofFloat(shotsFilterName, View.ALPHA, 1f, 0f).setDuration(1500));
        stickerTouchHandler = new CaptionGestureListener(this, this, labelFade);
        // The surface takes plain touches, while the separate sticker touch area also feeds pinch
        // and rotation detectors.
        shotsSurface.setOnTouchListener(new StickerTouchListener(this));
        previewView = findViewById(R.id.sticker_touch_area);
        previewView.setOnTouchListener(new StickerTouchListener2(this, new ScaleGestureDetector(this, new PreviewScaleListener(this)), new RotationDetector(new PreviewRotationListener(this))));
        filterValueBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this));
        stickerEmptyView = findViewById(R.id.stickers_container);
        stickerPackPanel = findViewById(R.id.sticker_pack_close);
        stickerPackPanel.setOnClickListener(new HideStickersClickListener(this));
        stickerRecycler = (RecyclerView) findViewById(R.id.stickers);
        // One horizontal recycler serves both adapters: it starts on the pack list, and
        // stickerPages starts empty.
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerPacks = new StoreStickerAdapter(this, new ArrayList<StickerPack>());
        stickerPacks.setItemClickListener(new ShowStickerPackClickListener(this));
        stickerPages = new StickerPackAdapter(this, new ArrayList<>());
        stickerPages.setItemClickListener(new ApplyStickerClickListener(this));
        stickerRecycler.setAdapter(stickerPacks);
    }

    /** Edit state: the share bar, the settings and sticker rows and the geotag start hidden. */
    void initViewState() {
        // The answered post comes from the restored reactToPost and is bound into reactoPicture
        // before the rest of the state is set.
        reactImage = reactoPicture;
        reactPost = reactToPost;
        bindReactToPost();
        setDoneState(false);
        filtersEnabled = FilterResources.USE_GL_FILTERS;
        // Anything but landscape, including an undefined orientation, counts as portrait.
        isPortrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        previewMode2 = PreviewMode.PREVIEW;
        changeSettingsContainer.setVisibility(View.GONE);
        stickerSettingsContainer.setVisibility(View.GONE);
        filtersController.setVisibility(filtersEnabled ? View.VISIBLE : View.GONE);
        geotagAnimationContainer.setVisibility(View.GONE);
        addGeotagProgress.setVisibility(View.GONE);
        usernameView.setText(userManager.getCachedUser().getUsername());
        // A video wins over a second shot: with recorded parts previewMode is 2 even if a second
        // shot exists. Otherwise a second shot gives 1, and a single shot gives 0.
        boolean video = sharedVideoSegmenter.getPartCount() > 0;
        previewMode = video ? 2 : shotCaptureSingleton.getSecondShot() != null ? 1 : 0;
        deviceOrientation = shotCaptureSingleton.getAllShotOrientation();
        shotsVideoPlayer.setVisibility(video ? View.VISIBLE : View.GONE);
        shotsVideoIndicator.setVisibility(video ? View.VISIBLE : View.GONE);
        // A city kept across recreation is shown again on the geotag tail.
        if (!TextUtils.isEmpty(city)) {
            setCaption(city);
        }
    }

    /** Shows what ShotCaptureActivity_ took: the video's parts joined, or the shots. */
    void setupViews() {
        // Callbacks are registered and the sticker list is refreshed before the first render.
        shotCaptureSingleton.registerCallbacks();
        refreshStickers();
        // Recorded parts mean a video; otherwise the photo is rendered once with no follow-up
        // action.
        if (sharedVideoSegmenter.getPartCount() > 0) {
            renderVideoShot();
        } else {
            applyFilter(null, false);
        }
    }

    /**
     * The shot as shown: a second shot joined below (vertical) or beside the first, turned by
     * rotationOfShot, with the placed stickers and the bubble's text drawn over it.
     */
    final Bitmap composeShot() {
        Bitmap first = shotCaptureSingleton.getFirstShot();
        Bitmap second = shotCaptureSingleton.getSecondShot();
        Bitmap shot = first;
        // Both shots are joined only when both exist. For example, a first shot of 1080x960 and a
        // second of 1080x720 give 1080x1680 when vertical, with the second at y 960. Horizontally
        // they give 2160x960, with the second at x 1080, and the area beside the shorter shot
        // stays transparent.
        if (first != null && second != null) {
            shot = Bitmap.createBitmap(isVertical ? Math.max(first.getWidth(), second.getWidth()) : first.getWidth() + second.getWidth(),
                    isVertical ? first.getHeight() + second.getHeight() : Math.max(first.getHeight(), second.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            canvas.drawBitmap(first, 0, 0, null);
            canvas.drawBitmap(second, isVertical ? 0 : first.getWidth(), isVertical ? first.getHeight() : 0, null);
        }
        // The turned result is copied as a mutable ARGB_8888 bitmap because a Canvas only draws
        // into a mutable bitmap; the new copy also keeps the drawing off the captured shots.
        shot = a_2.b(shot, rotationOfShot).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(shot);
        int w = shot.getWidth();
        int h = shot.getHeight();
        for (PlacedSticker sticker : stickerList) {
            // Anchored rects are fractions of the shot size. For example, left 0.25, top 0.25,
            // right 0.75, bottom 0.5 on a 1000x800 shot map to 250,200 through 750,400, and
            // rotation and mirroring pivot on 500,300. save and restore keep each sticker's
            // transform from reaching the next one.
            RectF at = sticker.getAnchoredRect();
            canvas.save();
            canvas.rotate(sticker.getRotation(), at.centerX() * w, at.centerY() * h);
            canvas.scale(sticker.isFlippedHorizontally() ? -1 : 1, 1, at.centerX() * w, at.centerY() * h);
            // Only the sticker's first frame is decoded from its file, and it is decoded again on
            // every compose.
            canvas.drawBitmap(BitmapFactory.decodeFile(sticker.getAsset().getFirstFrame().getPath()), null, new RectF(at.left * w, at.top * h, at.right * w, at.bottom * h), null);
            canvas.restore();
        }
        if (bubbleText.length() > 0) {
            // Scales the on-screen text to shot pixels, and max(1) avoids dividing by zero before
            // the surface has a width. For example, a 1080-wide shot on a 540-wide surface gives a
            // scale of 2, so a bubble 100,50 from the surface corner is drawn at 200,100.
            float scale = (float) w / Math.max(1, shotsSurface.getWidth());
            canvas.scale(scale, scale);
            canvas.translate(bubbleText.getX() - shotsSurface.getX(), bubbleText.getY() - shotsSurface.getY());
            bubbleText.getLayout().draw(canvas);
        }
        return shot;
    }

    /** Shows the shot on the surface and hands it to action. Runs in the background (ShotPreviewActivity_). */
    void applyFilter(GPUImage.ResponseListener<Bitmap> action, boolean waitCompletion) {
        // Composes on the calling thread and posts only setImage to the UI thread. action receives
        // the same bitmap at once, without waiting for it to show.
        final Bitmap shot = composeShot();
        runOnUiThread(() -> shotsSurface.setImage(shot));
        if (action != null) {
            action.response(shot);
        }
    }

    /** Joins the recorded parts and plays them. Runs in the background. */
    void renderVideoShot() {
        // videoFile is assigned before the block is posted, so the player reads the joined file.
        videoFile = sharedVideoSegmenter.finish();
        runOnUiThread(() -> {
            shotsVideoPlayer.setFrameCallback(new CloseCallback(this));
            shotsVideoPlayer.setDataSource(videoFile.getAbsolutePath());
            shotsVideoPlayer.start();
        });
    }

    /** Rebuilds the video for upload into a new file, telling progress. Runs in the background. */
    void processRegion(int i, ProgressListener progressListener, GPUImage.ResponseListener<File> action) {
        File output = a_2.f(".mp4");
        try {
            // On an IOException the failure toast shows and action is never called, so no upload
            // is queued and the screen stays open.
            videoAlignerFactory.align(videoFile, output, progressListener);
            action.response(output);
        } catch (java.io.IOException e) {
            onSaveFailure();
        }
    }

    /** Copies the video to the gallery folder. Runs in the background. */
    void saveVideo() {
        // The millisecond timestamp keeps repeated saves from sharing a name, and this copy
        // applies rotationOfShot.
        File output = new File(a_2.n(), a_2.l() + System.currentTimeMillis() + ".mp4");
        videoAlignerFactory.align(videoFile, output, rotationOfShot, false, 0);
        new SavedImageCallback(this).response(output);
    }

    final void scanMediaFile(String path) {
        // Asks the system media scanner to index the file so that gallery apps can list it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(new File(path))));
    }

    /** Saves the shot: queued for upload with its description and place, or to the gallery. Runs in the background. */
    void saveShot(boolean upload) {
        // There are four cases: a gallery video, a gallery photo through BitmapCallback, an
        // uploaded video and an uploaded photo. Only the upload branches call finishShared, which
        // closes the screen.
        if (!upload && videoFile != null) {
            saveVideo();
        } else if (!upload) {
            applyFilter(new BitmapCallback(this), true);
        } else if (videoFile != null) {
            // For an uploaded video, a frame is pulled from the rebuilt file and written as a
            // JPEG. The upload therefore carries both paths and the frame's size.
            processRegion(0, new ProgressBridge(this), file -> {
                Bitmap frame = SharedVideoSegmenter.extractFrame(file.getPath());
                File photo = a_2.f(".jpg");
                a_2.a(photo.getParentFile(), photo.getName(), frame);
                shotCaptureSingleton.submitShot(newUpload(photo.getAbsolutePath(), file.getAbsolutePath(), frame.getWidth(), frame.getHeight()));
                finishShared();
            });
        } else {
            applyFilter(shot -> {
                // A photo upload passes null paths and hands the composed bitmap itself to
                // shotCaptureSingleton.
                shotCaptureSingleton.saveShot(newUpload(null, null, shot.getWidth(), shot.getHeight()), shot);
                finishShared();
            }, true);
        }
    }

    /**
     * What goes up: the description, the place, the post this replies to and, for a video, its
     * file beside the photo. endTime carries the owner's id, which PostUploader checks.
     */
    final UploadFile newUpload(String photoFile, String videoFile, int width, int height) {
        // width and height are the pixels of the composed shot or of the video frame, and
        // previewRenderer must exist to supply the filter state.
        return new UploadFile(photoFile, null, videoFile, description, city, latitude, longitude, accuracy, 0,
                userManager.getCachedUser().getUserId(), reactToPost, false, false, 0,
                shotCaptureSingleton.getAllShotOrientation(), previewRenderer.createFilterState(), shotSettings(), new ShotCategory(), false, 0, width, height);
    }

    /** The camera settings the first shot was taken with, sent as the upload's metadata. */
    final ShotCategory shotSettings() {
        ShotCategory settings = new ShotCategory();
        settings.backCamera = !preferences.firstShotFrontCamera().get();
        // Only the exact on mode counts as flash on; auto, off or a null value all give false.
        settings.flashOn = android.hardware.Camera.Parameters.FLASH_MODE_ON.equals(preferences.firstShotFlashMode().get());
        settings.rotation = rotationOfShot;
        settings.filter = FilterResources.getFilterName(lastUsedFilter);
        // A joined video reports the video retake count, and anything else reports the photo
        // count.
        settings.retakes = videoFile != null ? videoRetakeCount : photoRetakeCount;
        return settings;
    }

    /** Closes the camera screens once a shot went out. */
    final void finishShared() {
        // The preview flag and the recorded parts are cleared before the broadcast goes out.
        // finish is posted to the UI thread because the save paths call this method from the
        // background.
        preferences.previewOpened().put(false);
        sharedVideoSegmenter.clear(false);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.melrodex.shots.app.camera.ShotCapturingActivity.SHARE"));
        runOnUiThread(this::finish);
    }

    /** The shot with its filter, on its way to the gallery. */
    final void onFilterApplied(Bitmap bitmap) {
        saveBitmap(bitmap);
    }

    /** Writes the shot to the gallery. Runs in the background. */
    void saveBitmap(Bitmap bitmap) {
        String path = bitmapCacheSingleton.saveToFile(bitmap, false, false);
        // A null path from the cache means the write failed, so the storage error toast shows
        // instead of the file being reported.
        if (path != null) {
            new SavedImageCallback(this).response(new File(path));
        } else {
            onSaveFailure();
        }
    }

    /** Lists the downloaded sticker packs in their order. Runs in the background. */
    void refreshStickers() {
        List<StickerPack> packs = StickerPackRepository.getInstance(this).getDownloadedStickerPacks();
        // The list is sorted where it was fetched, and only the finished list is posted to the UI
        // thread.
        Collections.sort(packs, new StickerComparator(this));
        runOnUiThread(new UpdateStickersRunnable(this, packs));
    }

    public void onEventMainThread(PacksUpdateEvent event) {
        refreshStickers();
    }

    /** A pack's download shows on its cell; a finished one is listed anew. */
    public void onEventMainThread(StickerDownloadingProgressEvent event) {
        // Every listed pack with the event's id gets the progress, because the loop does not stop
        // at the first match.
        for (int i = 0; i < stickerPacks.getItemCount(); i++) {
            if (stickerPacks.getItem(i).getId() == event.getStickerId()) {
                stickerPacks.setDownloadProgress(stickerPacks.getItem(i), event.getProgress());
            }
        }
        // A progress of -3 reloads the whole list from the repository.
        if (event.getProgress() == -3) {
            refreshStickers();
        }
    }

    final RenderFilter getStickerView() {
        return previewRenderer.getInputFilter();
    }

    /** The text being typed is done with before a sticker is touched. */
    final void commitTextEdit() {
        bubbleText.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(bubbleText.getWindowToken(), 0);
    }

    final void onStickerAdded() {
        previewMode2 = PreviewMode.STICKERS;
        showStickerControls();
    }

    /** The top sticker is picked: it gets a border, and the gestures and the flip act on it. */
    final void showStickerControls() {
        stickersEditable = true;
        stickerSettingsContainer.setVisibility(View.VISIBLE);
        flipStickerButton.setVisibility(View.VISIBLE);
        getStickerView().setMirrored(true);
    }

    final void hideStickerControls() {
        stickersEditable = false;
        flipStickerButton.setVisibility(View.GONE);
        getStickerView().setMirrored(false);
    }

    /** A swipe part-way between two filters shows both, split at the finger. */
    final void setZoomLevel(int position, float offset) {
        // The same position and offset go to the photo renderer and to the video player, so both
        // previews split at the same place.
        previewRenderer.setFilterParam(position, offset);
        shotsVideoPlayer.setRendererParam(position, offset);
    }

    /** On a double shot, a tap picks the shot that rotate and flip act on (action 1 the first, 2 the second). */
    final void handleTapAction(int action) {
        // For example, action 2 sets selectedShot to 1 and shows only the second selector; any
        // value other than 1 or 2 hides both selectors.
        selectedShot = action - 1;
        firstShotSelector.setVisibility(action == 1 ? View.VISIBLE : View.GONE);
        secondShotSelector.setVisibility(action == 2 ? View.VISIBLE : View.GONE);
    }

    /** A tap on a photo ends the text being typed. */
    final void handleTouchEvent(MotionEvent event) {
        commitTextEdit();
    }

    final void updateLocationMode(int mode) {
        // Any non-zero mode counts as locating.
        setLocating(mode != 0);
    }

    final void showLocationRationaleDialog() {
        showChoiceDialog(0);
    }

    final void showLocationPermissionDialog() {
        showChoiceDialog(1);
    }

    private void showChoiceDialog(int index) {
        // The listener gets the dialog index, 0 for the rationale dialog and 1 for the permission
        // dialog.
        new AlertDialog.Builder(this).setItems(new CharSequence[]{getText(android.R.string.ok), getText(android.R.string.cancel)}, new PreviewDialogClickListener(this, index)).show();
    }

    /** Dialog 0 turns the filters on; dialog 1 opens the system's location settings. */
    static void confirmDialogChoice(CameraPreviewActivity activity, int index) {
        (index == 0 ? new EnableLocationCallback(activity) : new LocationSettingsCallback(activity)).execute();
    }

    final void setPaused(boolean paused) {
        previewRunning = !paused;
    }

    final void setPreviewBitmap(Bitmap bitmap) {
        temporaryThumbnail.setImageBitmap(bitmap);
    }

    final void addStickerBitmap(Bitmap bitmap, int width, int height, com.melrodex.shots.opengl.render.RenderSnapshot snapshot) {
        previewRenderer.getInputFilter().restoreSnapshots(snapshot.layers);
    }

    void onSaveSuccess() {
        saveAnimationContainer.show(null);
    }

    void onSaveFailure() {
        Toaster.showShortToast(R.string.camera_taken_storage_error, this);
    }

    void showPreviewImage() {
        thumbnailBackground.setVisibility(View.VISIBLE);
        temporaryThumbnail.setVisibility(View.VISIBLE);
    }

    void hidePreviewImage() {
        thumbnailBackground.setVisibility(View.GONE);
        temporaryThumbnail.setVisibility(View.GONE);
    }

    /** The retake button shows while the shot can still be retaken. */
    void onRetakeChanged(boolean isRetake) {
        swapButton.setVisibility(isRetake ? View.VISIBLE : View.GONE);
    }

    void enableLocation() {
        addGeotagButton.setEnabled(true);
    }

    final void setLocating(boolean locating) {
        // The spinner and the geotag button swap places, so exactly one of them shows.
        addGeotagProgress.setVisibility(locating ? View.VISIBLE : View.GONE);
        addGeotagButton.setVisibility(locating ? View.GONE : View.VISIBLE);
    }

    void showMapIcon() {
        addGeotagButton.setSelected(!TextUtils.isEmpty(city));
    }

    /** Location is off: the place is dropped and, when none was found, the tail says so. */
    void setLocationOff(boolean locationDetermined) {
        setLocating(false);
        // city is cleared before showMapIcon, so the icon loses its selected state.
        city = null;
        showMapIcon();
        if (!locationDetermined) {
            geotagAnimationContainer.showLocationUnavailable();
        }
    }

    /** Shows the place found for the shot on the geotag tail. */
    void setCaption(String caption) {
        city = caption;
        geotagAnimationContainer.showText(caption);
    }

    final void addGeotag() {
        // The upload-location preference is saved as on before the address lookup starts.
        preferences.getUploadLocation().put(true);
        setLocating(true);
        geotagAnimationContainer.startEntrance();
        locationProvider.requestAddress(new LocatorCallback(this));
    }

    final void addDescription() {
        // The current description and the answered post are passed to the caption screen.
        ShotCaptionActivity_.createIntentBuilder(this).setDescription(description).setReplyTo(reactToPost).startForResult(REQ_DESCRIPTION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled caption screen keeps the old description; on success the button is marked
        // selected only when the text is non-empty.
        if (requestCode == REQ_DESCRIPTION && resultCode == RESULT_OK) {
            description = data.getStringExtra("shot-description");
            addDescriptionButton.setSelected(!TextUtils.isEmpty(description));
        }
    }

    /** Done swaps the edit buttons for back and share. */
    final void setDoneState(boolean done) {
        doneState = done;
        bottomButtonsContainer.setVisibility(done ? View.GONE : View.VISIBLE);
        // The settings row is hidden on both switches, so it never stays open behind the share
        // bar.
        changeSettingsContainer.setVisibility(View.GONE);
        doneButtonsContainer.setVisibility(done ? View.VISIBLE : View.GONE);
        shareButtonsContainer.setVisibility(done ? View.VISIBLE : View.GONE);
    }

    final void toggleSettings() {
        changeSettingsContainer.setVisibility(changeSettingsContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    final void rotate() {
        // For example, 270 becomes 0. The photo is recomposed at once, while a video takes the
        // rotation in saveVideo and, through shotSettings, in the upload metadata.
        rotationOfShot = (rotationOfShot + 90) % 360;
        applyFilter(null, false);
    }

    /** Mirrors the selected shot in place. */
    final void flip() {
        org.androidannotations.api.BackgroundExecutor.execute(() -> {
            // Runs off the UI thread. The orientation is read and passed back unchanged, so only
            // the pixels are mirrored.
            int orientation = shotCaptureSingleton.getAllShotOrientation();
            if (selectedShot == 1) {
                shotCaptureSingleton.setSecondShot(a_2.a(shotCaptureSingleton.getSecondShot()), orientation);
            } else {
                shotCaptureSingleton.setFirstShot(a_2.a(shotCaptureSingleton.getFirstShot()), orientation);
            }
            applyFilter(null, false);
        });
    }

    final void swapShots() {
        org.androidannotations.api.BackgroundExecutor.execute(() -> {
            // The swap and the recompose run in the same background task, so the surface shows the
            // new order only after both are done.
            shotCaptureSingleton.swapShots();
            applyFilter(null, false);
        });
    }

    final void flipSticker() {
        // Only the top sticker is mirrored before the sticker view is reset.
        stickerList.getTop().flipHorizontally();
        getStickerView().reset();
    }

    /** A tap on the video pauses or resumes it. */
    final void onPreviewTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            toggleVideo();
        }
    }

    final void toggleVideo() {
        // videoForcePaused records whether the tap found the video playing, so it is true only
        // after a user pause.
        videoForcePaused = shotsVideoPlayer.isPlaying();
        if (videoForcePaused) {
            shotsVideoPlayer.pause();
        } else {
            shotsVideoPlayer.start();
        }
    }

    /** The settings row takes its own taps, so they do not reach the shot below. */
    static void onStaticClick() {
    }

    /** Back leaves the share bar first; from the edit buttons it returns to the camera for a retake. */
    @Override
    public void onBackPressed() {
        if (doneState) {
            setDoneState(false);
            return;
        }
        // A retake is counted by shot kind, then the preview flag and the recorded parts are
        // cleared before super closes the screen.
        if (videoFile != null) {
            videoRetakeCount++;
        } else {
            photoRetakeCount++;
        }
        preferences.previewOpened().put(false);
        sharedVideoSegmenter.clear(false);
        super.onBackPressed();
    }
}
