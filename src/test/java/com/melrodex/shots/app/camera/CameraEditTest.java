package com.melrodex.shots.app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.areteross.VideoView.VideoView;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.app.camera.preview.ShotPreviewActivity_;
import com.melrodex.shots.data.UploadingShotStoreSingleton;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.opengl.render3.SegmentJoinTest;
import com.melrodex.shots.timeline.video.BaseVideoView;
import com.shots.android.R;

import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The camera's editing jobs for a signed-in user: double shot, video, filters, geotag, gallery, feed video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraEditTest.DeviceCamera.class, CameraEditTest.DeviceRecorder.class, CameraEditTest.DeviceRetriever.class,
        CameraEditTest.DeviceExtractor.class, CameraEditTest.DeviceGeocoder.class})
public class CameraEditTest {

    /** A device's camera hands the picture over after takePicture returns; Robolectric's does it inside. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            new Handler(Looper.getMainLooper()).post(() -> super.takePicture(shutter, raw, jpeg));
        }
    }

    /** A device's recorder leaves a clip of a second in its output file. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            Movie clip = new Movie();
            clip.addTrack(new SegmentJoinTest.FakeTrack("vide", new VisualSampleEntry(VisualSampleEntry.TYPE1), 30));
            clip.addTrack(new SegmentJoinTest.FakeTrack("soun", new AudioSampleEntry(AudioSampleEntry.TYPE3), 30));
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                new DefaultMp4Builder().build(clip).writeContainer(out.getChannel());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A device's retriever decodes a frame of any clip on disk. */
    @Implements(MediaMetadataRetriever.class)
    public static class DeviceRetriever extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            return Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        }
    }

    /** A device's extractor reads the clip's video track. */
    @Implements(MediaExtractor.class)
    public static class DeviceExtractor extends ShadowMediaExtractor {
        @Implementation
        @Override
        protected void setDataSource(FileDescriptor clip) {
            addTrack(DataSource.toDataSource(clip), MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 640, 480), new byte[30]);
            super.setDataSource(clip);
        }
    }

    /** A device's geocoder names the place of any fix. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.US);
            place.setLocality("Lisbon");
            return Collections.singletonList(place);
        }
    }

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        Field launcher = ShotCameraComponent.class.getDeclaredField("instance");
        launcher.setAccessible(true);
        launcher.set(null, null);
        ui = new UiFixture();
        Application context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // A device's player opens any clip: a second long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        for (int lens = 0; lens < 2; lens++) {
            ShadowCamcorderProfile.addProfile(lens, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P,
                    MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        }
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    /** Opens the camera as the app does, with its preview surface in place. */
    private static ShotCaptureActivity openCamera() {
        ShotCameraComponent.getInstance(RuntimeEnvironment.getApplication()).launch(null);
        ShotCaptureActivity camera = (ShotCaptureActivity) AppDriver.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        showOnScreen(camera.texturePreview);
        return camera;
    }

    /** The system hands a laid-out TextureView its surface; Robolectric's TextureView gets none. */
    private static void showOnScreen(TextureView view) {
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        AppDriver.settle();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A short press on the shutter, with the lens focusing and the shutter animating. */
    private static void shoot(ShotCaptureActivity camera) {
        Camera lens = camera.cameraController.camera;
        shadowOf(lens).invokePreviewCallback(new byte[0]);
        AppDriver.settle();
        tap(camera.shutterButton);
        AppDriver.settle();
        lens = camera.cameraController.camera;
        if (shadowOf(lens).hasRequestedAutoFocus()) {
            shadowOf(lens).invokeAutoFocusCallback(true, lens);
        }
        idle(2);
    }

    private static void idle(int seconds) {
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppDriver.settle();
    }

    private static ShotPreviewActivity_ takePhoto() {
        ShotCaptureActivity camera = openCamera();
        shoot(camera);
        return (ShotPreviewActivity_) AppDriver.next(camera);
    }

    /** A finger drawn across the view, from one x to another, at a walking pace. */
    private static void swipe(View view, float from, float to) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, 300, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 50, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, 300, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, to, 300, 0));
        idle(1);
    }

    /** Draws a frame of the view as its GL thread does on a device. */
    private static void drawFrame(GPUImageView view) throws ReflectiveOperationException {
        Field image = GPUImageView.class.getDeclaredField("mGPUImage");
        image.setAccessible(true);
        Field renderer = GPUImage.class.getDeclaredField("mRenderer");
        renderer.setAccessible(true);
        GPUImageRenderer gl = (GPUImageRenderer) renderer.get(image.get(view));
        gl.onSurfaceCreated(null, null);
        gl.onSurfaceChanged(null, 480, 640);
        gl.onDrawFrame(null);
    }

    @Test
    public void aSwipeOnTheShotTurnsToTheCamcorderOrAMaskedFilterThatGoesUpWithIt() throws Exception {
        ShotPreviewActivity_ preview = takePhoto();
        GPUImageView shot = preview.findViewById(R.id.shots_surface);
        TextView name = preview.findViewById(R.id.shots_filter_name);
        swipe(shot, 300, 20);
        assertEquals("camcorder", name.getText().toString());
        drawFrame(shot);
        swipe(shot, 20, 300);
        swipe(shot, 20, 300);
        String chosen = name.getText().toString();
        assertTrue(FilterResources.hasMask(FilterResources.indexOfFilter(chosen)));
        drawFrame(shot);
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        idle(2);
        UploadFile queued = UploadingShotStoreSingleton.getInstance(preview).getShots().get(0);
        assertEquals(chosen, queued.thumbnail.filter);
        assertEquals(FilterResources.indexOfFilter(chosen), queued.photoFilter.model.getOrientationIndex());
        // The upload queue outlives the test: send the shot before the next test.
        ui.runServices();
    }

    @Test
    public void theShotIsSavedToTheGallery() {
        ShotPreviewActivity_ preview = takePhoto();
        preview.findViewById(R.id.save_shot).performClick();
        idle(1);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())).findFirst().get();
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void aGeotaggedShotGoesUpWithItsPlace() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.71);
        here.setLongitude(-9.14);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ShotPreviewActivity_ preview = takePhoto();
        preview.findViewById(R.id.add_geotag).performClick();
        idle(1);
        assertTrue(preview.findViewById(R.id.add_geotag).isSelected());
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        idle(1);
        ui.runServices();
        JsonObject post = JsonParser.parseString(ui.post(ui.maya, "lists/hybrid")).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("resource");
        assertEquals("Lisbon", post.get("venue").getAsString());
    }

    @Test
    public void aVideoRecordedOnBothCamerasIsUploadedAndPlaysInTheFeed() throws Exception {
        ShotCaptureActivity camera = openCamera();
        tap(camera.photoVideoSwitch);
        idle(2);
        assertEquals(2, camera.captureMode);
        // Held on the shutter, the lens turns half-way through: the clip has a part from each camera.
        long down = SystemClock.uptimeMillis();
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.flipButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, SharedVideoSegmenter.getInstance(camera).getPartCount());
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        idle(2);
        ShotPreviewActivity_ preview = (ShotPreviewActivity_) AppDriver.next(camera);
        idle(1);
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        idle(1);
        ui.runServices();
        JsonObject post = JsonParser.parseString(ui.post(ui.maya, "lists/hybrid")).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("resource");
        assertEquals("video", post.get("type").getAsString());
        // The friends' feed plays it in its card once the card's player has its surface.
        Activity shots = ui.open(Screen.FIRST);
        find(shots.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1, false);
        idle(1);
        showOnScreen(find(shots.getWindow().getDecorView(), VideoView.class));
        BaseVideoView card = find(shots.getWindow().getDecorView(), BaseVideoView.class);
        // The card's loader fetches the clip on threads of its own.
        for (int i = 0; i < 20 && !card.isVideoPlaying(); i++) {
            idle(1);
        }
        assertTrue(card.isVideoPlaying());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aDoubleShotOpensThePreviewWhereTheShotsSwap() {
        ShotCaptureActivity camera = openCamera();
        camera.photoModeButton.performClick();
        idle(2);
        assertEquals(1, camera.captureMode);
        shoot(camera);
        assertTrue(camera.singleMode);
        shoot(camera);
        ShotPreviewActivity_ preview = (ShotPreviewActivity_) AppDriver.next(camera);
        ShotCaptureSingleton shots = ShotCaptureSingleton.getInstance(preview);
        Bitmap first = shots.getFirstShot();
        Bitmap second = shots.getSecondShot();
        assertNotNull(second);
        preview.findViewById(R.id.swap).performClick();
        idle(1);
        assertSame(second, shots.getFirstShot());
        assertSame(first, shots.getSecondShot());
    }
}
