package com.melrodex.shots.app.camera.preview;

import android.location.Location;
import android.os.Bundle;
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
import com.melrodex.shots.opengl.model.BitmapCacheSingleton;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.opengl.model.TransformationHolderSingleton;
import com.melrodex.shots.opengl.render3.GlPreviewSource;
import com.melrodex.shots.opengl.render3.ImageProcessor;
import com.melrodex.shots.ui.components.BubbleEditText;
import com.melrodex.shots.ui.components.PreviewFrameLayout;
import com.melrodex.shots.ui.components.WhiteSeekBar;
import com.melrodex.shots.util.location.MainThreadLocationProvider;
import com.shots.android.R;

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
    public static int videoRetakeCount;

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
    int rotationOfShot;
    int lastUsedFilter;
    boolean isVertical;
    boolean filtersEnabled;
    PreviewMode previewMode2;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_shot_preview);
    }
}
