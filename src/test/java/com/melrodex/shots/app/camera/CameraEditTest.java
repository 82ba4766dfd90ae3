/*
 * Drives the camera's editing paths end to end under Robolectric. Each test opens
 * ShotCaptureActivity through ShotCameraComponent, shoots or records, and edits in
 * ShotPreviewActivity_. It then shares or saves, and checks the queued upload, the scanner
 * broadcast or the post the server returns. Five shadows, registered in @Config, give the camera,
 * recorder, retriever, extractor and geocoder device-like output so these paths can finish. signIn
 * resets the component's static instance and adds two lenses, 480P profiles and a GL ES 2.0
 * configuration before each test, and stop shuts the UiFixture down after it. Most steps end in
 * idle or AppDriver.settle, because work posted to the main looper runs only when the test
 * advances it.
 */
package com.melrodex.shots.app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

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
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.stickers.StickerStorage;
import com.melrodex.shots.timeline.video.BaseVideoView;
import com.shots.android.R;

import com.coremedia.iso.boxes.sampleentry.AudioSampleEntry;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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

    /** A device's camera hands a grey picture over after takePicture returns; Robolectric's hands no bytes, inside. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Posts the shadow's own call to the main looper, so the shutter, raw and jpeg callbacks
         * run only when the test idles it, never inside takePicture. The jpeg callback is wrapped:
         * whatever bytes the shadow passes are dropped, and the grey 480x640 JPEG at quality 90
         * goes in their place, with the same Camera. A null jpeg callback stays null.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap grey = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            grey.eraseColor(Color.GRAY);
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            grey.compress(Bitmap.CompressFormat.JPEG, 90, picture);
            new Handler(Looper.getMainLooper()).post(() -> super.takePicture(shutter, raw, jpeg == null ? null : (none, lens) -> jpeg.onPictureTaken(picture.toByteArray(), lens)));
        }
    }

    /** A device's recorder leaves a clip of a second in its output file. */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Lets the shadow finish stopping, then writes an MP4 to the path the app set as output.
         * The file has a "vide" and a "soun" track of 30 FakeTrack samples each, built by
         * DefaultMp4Builder, so code that opens the recorded file finds a parsable container. A
         * write failure becomes an AssertionError, which fails the test at once instead of leaving
         * a missing file for later steps.
         */
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            Movie clip = new Movie();
            clip.addTrack(new SegmentJoinTest.FakeTrack("vide", new VisualSampleEntry(VisualSampleEntry.TYPE1), 30));
            clip.addTrack(new SegmentJoinTest.FakeTrack("soun", new AudioSampleEntry(AudioSampleEntry.TYPE3), 30));
            // The stream is closed before stop returns, so the whole container is on disk when the
            // app reads it.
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
        /**
         * Ignores the time and option and returns a new blank 48x64 bitmap on every call, so frame
         * grabs from any clip get a bitmap rather than null.
         */
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            return Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        }
    }

    /** A device's extractor reads the clip's video track. */
    @Implements(MediaExtractor.class)
    public static class DeviceExtractor extends ShadowMediaExtractor {
        /**
         * Registers one AVC 640x480 track with 30 zero bytes of sample data for the descriptor's
         * data source. This happens before the shadow's own setDataSource runs, so the track
         * already exists when that call reads the source.
         */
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
        /**
         * Returns one US-locale Address with locality Lisbon, whatever the coordinates or
         * maxResults. This is the venue aGeotaggedShotGoesUpWithItsPlace expects.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.US);
            place.setLocality("Lisbon");
            return Collections.singletonList(place);
        }
    }

    // Built fresh in signIn for each test and stopped in stop. Tests reach the app's server,
    // services, screens and users through it.
    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        // Clears the component's static singleton, so the next getInstance call cannot return an
        // instance left by an earlier test.
        ReflectionHelpers.setStaticField(ShotCameraComponent.class, "instance", null);
        ui = new UiFixture();
        Application context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Two lenses exist: id 0 facing back and id 1 facing front. The flip in the video test
        // turns from one to the other.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        // A device's player opens any clip: a second long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(clip -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Gives both camera ids a 480P profile: MPEG-4 with H.264 video at 2,000,000 bit/s, 30 fps
        // and 640x480, and one channel of AAC audio at 96,000 bit/s and 44,100 Hz. A profile
        // lookup at 480P therefore succeeds for either lens.
        for (int lens = 0; lens < 2; lens++) {
            ShadowCamcorderProfile.addProfile(lens, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_480P,
                    MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 2000000, 30, 640, 480, MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
        }
        // Reports a GL ES version of 2.0 (major version in the upper 16 bits of reqGlEsVersion)
        // through the ActivityManager's device configuration.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    // Runs after every test, whether it passed or failed.
    @After
    public void stop() throws Exception {
        ui.stop();
    }

    /** Opens the camera as the app does, with its preview surface in place. */
    private static ShotCaptureActivity openCamera() {
        // launch(null) starts the capture screen through an intent, which Robolectric only
        // records. The next started activity is therefore taken off the queue and brought up by
        // AppDriver.open.
        ShotCameraComponent.getInstance(RuntimeEnvironment.getApplication()).launch(null);
        ShotCaptureActivity camera = (ShotCaptureActivity) AppDriver.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        showOnScreen(camera.texturePreview);
        return camera;
    }

    /** The system hands a laid-out TextureView its surface; Robolectric's TextureView gets none. */
    private static void showOnScreen(TextureView view) {
        // Texture name 0 is enough, since the surface only has to exist. The view is given it, and
        // its own listener is told of a 480x640 surface; settle then runs what that callback
        // posted. The view must already have a listener, otherwise this throws a
        // NullPointerException.
        SurfaceTexture surface = new SurfaceTexture(0);
        view.setSurfaceTexture(surface);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        AppDriver.settle();
    }

    // Sends a DOWN then an UP at (0, 0), 100 ms apart with the same down time, through
    // dispatchTouchEvent. The view's touch handling sees a press and release, not only a click.
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A short press on the shutter, with the lens focusing and the shutter animating. */
    private static void shoot(ShotCaptureActivity camera) {
        // An empty preview frame is delivered first, as a device's preview would before the user
        // presses.
        Camera lens = camera.cameraController.camera;
        shadowOf(lens).invokePreviewCallback(new byte[0]);
        AppDriver.settle();
        tap(camera.shutterButton);
        AppDriver.settle();
        // Read again after the tap, so the focus check goes to whichever Camera the controller
        // holds now. The focus callback is sent, with success, only if the app asked for focus.
        // idle(2) then lets two seconds of delayed shutter work run.
        lens = camera.cameraController.camera;
        if (shadowOf(lens).hasRequestedAutoFocus()) {
            shadowOf(lens).invokeAutoFocusCallback(true, lens);
        }
        idle(2);
    }

    // Settles, moves the main looper's clock ahead by the given seconds while running each task
    // that falls due, then settles again for work those tasks posted. idle(0) runs only what is
    // due now.
    private static void idle(int seconds) {
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        AppDriver.settle();
    }

    // The cast throws ClassCastException if the camera started any screen other than the preview.
    private static ShotPreviewActivity_ takePhoto() {
        ShotCaptureActivity camera = openCamera();
        shoot(camera);
        return (ShotPreviewActivity_) AppDriver.next(camera);
    }

    /** A finger drawn across the view, from one x to another, at a walking pace. */
    private static void swipe(View view, float from, float to) {
        // All events share one down time. Ten MOVE events follow at 50 ms steps, each covering a
        // tenth of the way, at y 300. For swipe(view, 300, 20) the moves fall at x 272, 244 and on
        // to 20, and the UP comes at 600 ms: 280 px in 0.6 s.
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
        // Reaches the renderer through the private fields mGPUImage of GPUImageView and mRenderer
        // of GPUImage. It then calls the three renderer callbacks in a GL thread's order: created,
        // changed to 480x640, draw. The GL10 arguments are null, and the calls run on the caller's
        // thread.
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
        // A leftward swipe from x 300 to 20 must land on the Camcorder filter. Two rightward
        // swipes then move to another filter, which must be one that has a mask.
        swipe(shot, 300, 20);
        assertEquals("Camcorder", name.getText().toString());
        // Each filter change is followed by a drawn frame, so the renderer draws with that filter
        // before the shot is shared.
        drawFrame(shot);
        swipe(shot, 20, 300);
        swipe(shot, 20, 300);
        String chosen = name.getText().toString();
        // hasMask takes the index that FilterResources gives the displayed name, the same index
        // checked against the queued photo filter below.
        assertTrue(FilterResources.hasMask(FilterResources.indexOfFilter(chosen)));
        drawFrame(shot);
        // Done then share queues the upload, and idle(2) lets the queueing finish before the store
        // is read.
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        idle(2);
        // get(0) is the first queued shot. Its thumbnail keeps the filter's display name in lower
        // case, and its photo filter's model keeps the filter's index in FilterResources.
        UploadFile queued = UploadingShotStoreSingleton.getInstance(preview).getShots().get(0);
        assertEquals(chosen.toLowerCase(), queued.thumbnail.filter);
        assertEquals(FilterResources.indexOfFilter(chosen), queued.photoFilter.model.getOrientationIndex());
        // The post keeps the filter it went up with.
        ui.runServices();
        // runServices sends the upload, after which the server reports the filter of the fixture
        // user's last post.
        assertEquals(queued.thumbnail.filter, ui.app.server.lastPostFilter("maya"));
    }

    /** A sticker of two halves, red on the left and blue on the right, as a pack's zip holds it with the pack's icon. */
    private static byte[] stickerPack() throws IOException {
        // The 16x16 art is blue all over, then red on x 0 to 8, the left half. Directory entries
        // come first, then icon.png and wave/frames/0.png with the same PNG bytes; each
        // putNextEntry closes the entry before it. The array is read only after the try block
        // closes the zip, which writes the central directory; read sooner, the archive would be
        // incomplete.
        Bitmap art = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        art.eraseColor(Color.BLUE);
        new Canvas(art).drawRect(0, 0, 8, 16, paint(Color.RED));
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("wave/"));
            out.putNextEntry(new ZipEntry("wave/frames/"));
            for (String entry : new String[] {"icon.png", "wave/frames/0.png"}) {
                out.putNextEntry(new ZipEntry(entry));
                art.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return zip.toByteArray();
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /** Fingers on the view: one pointer at each (x, y) pair of a step; they land at the first step and lift at the last. */
    private static void gesture(View view, float[]... steps) {
        // fingers comes from the first step: 2n floats mean n pointers, and every step must hold
        // at least that many. The first step adds pointers one by one (DOWN, then POINTER_DOWN for
        // index 1, 2 and on), each middle step sends one MOVE with all of them, and the last lifts
        // them down to a final UP. With two fingers: DOWN(1), POINTER_DOWN index 1 (2), MOVE(2)
        // per middle step, POINTER_UP index 1 (2), UP(1). With a single step nothing is lifted,
        // since first wins over last.
        long t = SystemClock.uptimeMillis();
        int fingers = steps[0].length / 2;
        for (int step = 0; step < steps.length; step++) {
            boolean first = step == 0;
            boolean last = step == steps.length - 1;
            for (int k = 1; k <= (first || last ? fingers : 1); k++) {
                int count = first ? k : last ? fingers + 1 - k : fingers;
                // The pointer index goes into the action's index bits, shifted by
                // ACTION_POINTER_INDEX_SHIFT. On the last step count runs from fingers down to 1,
                // so the lifted pointer is always the highest remaining index.
                int action = first ? (k == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN | (k - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                        : last ? (count == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP | (count - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
                // Pointer ids equal their indices, and pointer i's coordinates are read from the
                // step's floats at 2i and 2i+1.
                MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
                MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
                for (int i = 0; i < count; i++) {
                    ids[i] = new MotionEvent.PointerProperties();
                    ids[i].id = i;
                    at[i] = new MotionEvent.PointerCoords();
                    at[i].x = steps[step][2 * i];
                    at[i].y = steps[step][2 * i + 1];
                }
                // The down time t is shared, and the event time moves 50 ms per step; all events
                // of one step share a time. The remaining arguments give no meta or button state,
                // precision 1, and zero device, edge, source and flags.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50L, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            }
        }
        idle(1);
    }

    /** The colour of the picture at a point given in fractions of its size. */
    private static int colorAt(Bitmap picture, double x, double y) {
        // Fractions are scaled and truncated: on a 480-wide picture, x 0.75 reads column 360. A
        // fraction of 1.0 would fall one past the last pixel, so callers keep fractions below 1.
        return picture.getPixel((int) (x * picture.getWidth()), (int) (y * picture.getHeight()));
    }

    /** Pixels of the left half dark as the bubble's text, which the grey shot and the sticker have none of. */
    private static int darkPixels(Bitmap picture) {
        // Scans every row but only the columns below width / 2 (240 of 480), counting pixels whose
        // red channel is under 0x40. Color.GRAY has red 0x88, far above that bound.
        int dark = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth() / 2; x++) {
                dark += Color.red(picture.getPixel(x, y)) < 0x40 ? 1 : 0;
            }
        }
        return dark;
    }

    // Looks for the field on the object's own class first, then on each superclass in turn, so the
    // most derived declaration wins. Once no superclass is left, the NoSuchFieldException is
    // rethrown. Access checks are bypassed with setAccessible, so private fields are read too.
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    // A pixel counts as red only with red above 180 and blue below 80; isBlue mirrors this. The
    // margins allow for scaling, blending and JPEG error.
    private static boolean isRed(int color) {
        return Color.red(color) > 180 && Color.blue(color) < 80;
    }

    private static boolean isBlue(int color) {
        return Color.blue(color) > 180 && Color.red(color) < 80;
    }

    /** The preview of a photo taken after a pack the stand-in lists is downloaded, with the pack's first sticker placed on it. */
    private ShotPreviewActivity_ photoWithTheListedPacksSticker() throws Exception {
        // Native graphics looks up its buffer classes on first use, which fails on a background thread: use them here first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // The pack is registered before the app starts, and the returned id is what StickerStorage
        // is polled with below.
        long pack = ui.app.server.addStickerPack("Waves", stickerPack());
        Context context = RuntimeEnvironment.getApplication();
        // Opens the launcher screen with a launcher's MAIN intent, then runs the services start-up
        // queued.
        AppDriver.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, WelcomeActivity_.class));
        ui.runServices();
        // The start screen goes on to the main one; the camera opens from there.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        // Polls with real sleeps, up to 10 s in 100 ms steps, rather than by idling the looper. If
        // the data never arrives, the loop just ends and the method goes on.
        for (long end = System.currentTimeMillis() + 10000; !StickerStorage.getInstance(context).hasData(pack, 1) && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
        }
        ShotPreviewActivity_ preview = takePhoto();
        RecyclerView stickers = preview.findViewById(R.id.stickers);
        // Waits up to 50 idled seconds for the list to show an item. If none appears,
        // getChildAt(0) returns null and the click throws NullPointerException. The first item is
        // then clicked twice, with a second idled after each click.
        for (int i = 0; i < 50 && stickers.getChildCount() == 0; i++) {
            idle(1);
        }
        stickers.getChildAt(0).performClick();
        idle(1);
        stickers.getChildAt(0).performClick();
        idle(1);
        return preview;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStickerFromAListedPackIsPlacedTurnedAndFlippedAndGoesUpWithTheTypedText() throws Exception {
        ShotPreviewActivity_ preview = photoWithTheListedPacksSticker();
        // The sticker lands in the middle; a finger moves it to the right, two fingers double it and turn it a quarter.
        View area = preview.findViewById(R.id.sticker_touch_area);
        // w and h are the touch area's laid-out size. The first gesture moves one finger from the
        // centre to 0.75 of the width. Its last two steps are the same point, so the lift comes
        // after the finger has stopped.
        float w = area.getWidth();
        float h = area.getHeight();
        gesture(area, new float[] {w / 2, h / 2}, new float[] {w * 0.6f, h / 2}, new float[] {w * 0.75f, h / 2}, new float[] {w * 0.75f, h / 2});
        // With d = w / 5, the two fingers start 2d apart side by side and end 4d apart one above
        // the other, both centred at 0.75 of the width. The distance between them doubles and the
        // line between them turns 90 degrees. For w = 480, d = 96: the fingers go from x 264 and
        // 456 to y h/2 - 192 and h/2 + 192.
        float d = w / 5;
        gesture(area, new float[] {w * 0.75f - d, h / 2, w * 0.75f + d, h / 2}, new float[] {w * 0.75f - d, h / 2 - d, w * 0.75f + d, h / 2 + d},
                new float[] {w * 0.75f, h / 2 - 2 * d, w * 0.75f, h / 2 + 2 * d}, new float[] {w * 0.75f, h / 2 - 2 * d, w * 0.75f, h / 2 + 2 * d});
        // The strength bar, moved by the user, sets how much of the filter shows (drawn by GL, which the host lacks).
        SeekBar strength = preview.findViewById(R.id.filter_value);
        // One DPAD_RIGHT key step moves the bar as a user would. The blend filter's mOpacity,
        // reached through previewRenderer.filter.blendFilter, must then equal progress / 100
        // within 0.001, so a progress of 60 means 0.6.
        strength.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        Object blend = field(field(field(preview, "previewRenderer"), "filter"), "blendFilter");
        assertEquals(strength.getProgress() / 100f, (float) field(blend, "mOpacity"), 0.001f);
        preview.findViewById(R.id.save_shot).performClick();
        idle(1);
        // Saving sends a media-scanner broadcast whose data URI is the saved file, and the first
        // such broadcast is used. get() throws if none was sent.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())).findFirst().get();
        // The saved file is decoded at full size; colorAt reads it by fractions, so the checks do
        // not depend on that size.
        Bitmap saved = BitmapFactory.decodeFile(scan.getData().getPath());
        // Moved right, doubled past its first size (0.12 of the height), turned a quarter: blue above, red below.
        assertTrue(isBlue(colorAt(saved, 0.75, 0.43)) && isRed(colorAt(saved, 0.75, 0.57)));
        // No bubble text has been typed yet, so the left half must hold no dark pixels.
        assertEquals(0, darkPixels(saved));
        // The flip and the text are applied only after the saved copy was checked, so the shared
        // file must differ from it: halves swapped, and over 50 dark text pixels in the left half.
        preview.findViewById(R.id.flip_sticker).performClick();
        ((TextView) preview.findViewById(R.id.bubble_text)).setText("fjord morning");
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        idle(2);
        Bitmap sent = BitmapFactory.decodeFile(UploadingShotStoreSingleton.getInstance(preview).getShots().get(0).getFilePath());
        assertTrue(isRed(colorAt(sent, 0.75, 0.43)) && isBlue(colorAt(sent, 0.75, 0.57)));
        assertTrue(darkPixels(sent) > 50);
        // Sends the queued upload to the server, so the shared shot goes through the upload path
        // too.
        ui.runServices();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShotWithAStickerIsDrawnAgainOnANewSurface() throws Exception {
        ShotPreviewActivity_ preview = photoWithTheListedPacksSticker();
        GPUImageView shot = preview.findViewById(R.id.shots_surface);
        // The view's GL thread draws the shot with its sticker, and draws it again on a new surface, as after the app comes back to the front.
        ExecutorService glThread = Executors.newSingleThreadExecutor(run -> {
            Thread thread = new Thread(run, "GLThread");
            thread.setDaemon(true);
            return thread;
        });
        try {
            // Each draw is submitted as a Callable, so drawFrame's checked exceptions are allowed.
            // get waits up to 20 s and rethrows a draw's failure wrapped in ExecutionException, or
            // throws TimeoutException if the draw hangs. The second full created, changed and draw
            // sequence is the new surface.
            glThread.submit(() -> { drawFrame(shot); return null; }).get(20, TimeUnit.SECONDS);
            glThread.submit(() -> { drawFrame(shot); return null; }).get(20, TimeUnit.SECONDS);
        } finally {
            // shutdownNow interrupts anything still running, whether both draws finished or one
            // failed.
            glThread.shutdownNow();
        }
    }

    @Test
    public void aPhotoTakenAfterACancelledVideoGoesUpAsAPhoto() throws Exception {
        ShotCaptureActivity camera = openCamera();
        // The switch puts the camera in video mode.
        tap(camera.photoVideoSwitch);
        idle(2);
        long down = SystemClock.uptimeMillis();
        // The shutter is pressed by hand rather than by tap, so the main looper can be advanced a
        // full second while it is held.
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        idle(2);
        // The video's preview is cancelled. The photo taken next, from a newly opened camera, must
        // then be posted with type photo.
        ShotPreviewActivity_ video = (ShotPreviewActivity_) AppDriver.next(camera);
        idle(1);
        video.findViewById(R.id.cancel).performClick();
        idle(1);
        ShotPreviewActivity_ preview = takePhoto();
        JsonObject post = share(preview);
        assertEquals("photo", post.get("type").getAsString());
    }

    /** Shares the shot from the editor and answers the post it became at the stand-in. */
    private JsonObject share(ShotPreviewActivity_ preview) throws Exception {
        // Done then share queue the upload, idle lets it be queued, and runServices sends it. The
        // fixture user's lists/hybrid reply is then read, and the resource of its first item is
        // returned.
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        idle(1);
        ui.runServices();
        return JsonParser.parseString(ui.post(ui.maya, "lists/hybrid")).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("resource");
    }

    @Test
    public void theShotIsSavedToTheGallery() {
        ShotPreviewActivity_ preview = takePhoto();
        preview.findViewById(R.id.save_shot).performClick();
        idle(1);
        // get() throws NoSuchElementException if saving sent no scanner broadcast. The file the
        // broadcast names must not be empty.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())).findFirst().get();
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void aGeotaggedShotGoesUpWithItsPlace() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, and GPS is enabled with a last known fix. A
        // request for the last known GPS location therefore returns this fix.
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
        // A second tap finds the place cached and the same fix: locating ends as well.
        preview.findViewById(R.id.add_geotag).performClick();
        idle(1);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.add_geotag).getVisibility());
        JsonObject post = share(preview);
        // The venue comes from DeviceGeocoder, which names the same place for any coordinates.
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
        // Holding the shutter starts recording. awaitRecording waits until the first part is
        // recording before the flip, and again until the second part, so the segmenter holds one
        // part per lens.
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The recording calls run on the camera's background threads.
        awaitRecording(camera, 1);
        // The flip happens while the shutter is still held, between the two waits.
        camera.flipButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitRecording(camera, 2);
        assertEquals(2, SharedVideoSegmenter.getInstance(camera).getPartCount());
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        // After the release, the loop idles up to 100 times until the camera has started its next
        // screen.
        for (int i = 0; i < 100 && shadowOf(camera).peekNextStartedActivity() == null; i++) {
            idle(0);
        }
        ShotPreviewActivity_ preview = (ShotPreviewActivity_) AppDriver.next(camera);
        idle(1);
        JsonObject post = share(preview);
        assertEquals("video", post.get("type").getAsString());
        // The friends' feed plays it in its card once the card's player has its surface.
        Activity shots = ui.open(Screen.FIRST);
        find(shots.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1, false);
        idle(1);
        BaseVideoView card = find(shots.getWindow().getDecorView(), BaseVideoView.class);
        // A tap while the clip loads keeps it paused once it is ready; a second tap plays it.
        card.togglePlayPause();
        // The player gets its surface only after the first toggle, so that toggle falls while the
        // clip is still loading.
        showOnScreen(find(shots.getWindow().getDecorView(), VideoView.class));
        // The card's loader fetches the clip on threads of its own.
        for (int i = 0; i < 20 && !card.isVideoPlaying(); i++) {
            // Gives playback up to 20 idled seconds to start; the assert after the loop fails if
            // it never does.
            idle(1);
        }
        assertTrue(card.isVideoPlaying());
        // The same VideoView is looked up again; its e() result must change between the two
        // toggles.
        VideoView player = find(shots.getWindow().getDecorView(), VideoView.class);
        assertFalse(player.e());
        card.togglePlayPause();
        assertTrue(player.e());
    }

    /** Waits in short steps until the camera records its given part. */
    private static void awaitRecording(ShotCaptureActivity camera, int parts) throws InterruptedException {
        // Each try sleeps 20 ms of real time, then runs what the background threads posted to the
        // main looper. After 100 tries, about two seconds, it gives up without failing and leaves
        // the caller's assertions to catch it. Both the status and the part count must match, so a
        // part that is counted but not yet recording keeps it waiting.
        for (int i = 0; i < 100 && (camera.recordingStatus != ShotCaptureActivity.RecordingStatus.recording
                || SharedVideoSegmenter.getInstance(camera).getPartCount() != parts); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Searches depth first, parent before children, and returns the first view of the type, the
    // view itself included. Returns null when nothing in the tree matches.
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
        // In captureMode 1 the first shutter press leaves the camera in singleMode, and the
        // preview opens only after the second.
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
        // Swap exchanges the same Bitmap objects between first and second, checked by identity,
        // not by content.
        preview.findViewById(R.id.swap).performClick();
        idle(1);
        assertSame(second, shots.getFirstShot());
        assertSame(first, shots.getSecondShot());
    }
}
