/*
 * Drives the camera's main paths against the AppDriver's server with a user signed up through
 * SignupService_. The paths are taking a photo, rotating and mirroring it, captioning and sharing
 * it, and editing a posted caption. signIn resets the ShotCameraComponent singleton, signs up, and
 * adds one back-facing camera and a GL ES 2.0 configuration; stopServer stops the driver. Uploads
 * happen only when a test runs MediaService_ itself through runStartedService. homeFeed then reads
 * the posted items straight from the server over HTTP.
 */
package com.melrodex.shots.app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.app.Application;
import android.app.IntentService;
import android.graphics.SurfaceTexture;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.app.camera.preview.ShotCaptionActivity_;
import com.melrodex.shots.app.camera.preview.ShotPreviewActivity_;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.api.SignupServiceBuilder;
import com.melrodex.shots.api.MediaService_;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.AccountPreferences;
import com.melrodex.shots.model.UserSession;
import com.shots.android.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

/** The camera's jobs for a signed-in user: open, shoot, preview, caption and upload, edit. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {

    /**
     * Created anew for each test in signIn. Its server is the one homeFeed asks, and stopServer
     * stops it.
     */
    private AppDriver app;

    @Before
    public void signIn() throws Exception {
        // The app keeps this one for its process; each test has an application of its own.
        ReflectionHelpers.setStaticField(ShotCameraComponent.class, "instance", null);
        app = new AppDriver();
        Application context = RuntimeEnvironment.getApplication();
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5eed1d0c0ffee123");
        // The account's name, password and e-mail are set in the preferences before the sign-up
        // intent is built and handled.
        AccountPreferences form = AccountPreferencesProvider.getInstance(context);
        form.setUsername("snapper");
        form.setPassword("secret1");
        form.setEmail("snapper@example.org");
        // The service is created and its onHandleIntent is called on the test thread, so sign-up
        // runs now rather than on a worker. The loop then settles up to 20 times until the cached
        // user is logged in; otherwise the assert fails the setup.
        SignupService_ signup = Robolectric.buildService(SignupService_.class).create().get();
        signup.onHandleIntent(new SignupServiceBuilder(context).createNewUser().get());
        for (int i = 0; i < 20 && !SingletonCurrentUserRepository.getInstance(context).getCachedUser().isLoggedIn(); i++) {
            AppDriver.settle();
        }
        assertTrue(SingletonCurrentUserRepository.getInstance(context).getCachedUser().isLoggedIn());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only one camera, id 0 facing back, exists in these tests.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Reports GL ES 2.0 (major version in the upper 16 bits of reqGlEsVersion) through the
        // ActivityManager's device configuration.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** Opens the camera as the app does, takes a photo and returns the screen it opens. */
    private Activity takePhoto() {
        ShotCameraComponent.getInstance(RuntimeEnvironment.getApplication()).launch(null);
        ShotCaptureActivity camera = (ShotCaptureActivity) AppDriver.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The system hands a laid-out TextureView its surface; Robolectric's TextureView gets none.
        SurfaceTexture surface = new SurfaceTexture(0);
        camera.texturePreview.setSurfaceTexture(surface);
        // The listener is told of a 720x960 surface, and the posted work is settled before
        // shooting.
        camera.texturePreview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 720, 960);
        AppDriver.settle();
        shoot(camera);
        // Returns whichever screen the camera started next without checking its type; callers cast
        // or test it.
        return AppDriver.next(camera);
    }

    private static void shoot(ShotCaptureActivity camera) {
        // The preview shows its first frame.
        shadowOf(camera.cameraController.camera).invokePreviewCallback(new byte[0]);
        AppDriver.settle();
        // Down and up come 100 ms apart through dispatchTouchEvent, so the shutter's touch
        // handling sees a press.
        long now = SystemClock.uptimeMillis();
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        camera.shutterButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 0, 0));
        AppDriver.settle();
        // The lens focuses before the shot; the shadow's focus ends when told.
        Camera lens = camera.cameraController.camera;
        // The focus callback is sent only when the app asked for focus, and it reports success.
        if (shadowOf(lens).hasRequestedAutoFocus()) {
            shadowOf(lens).invokeAutoFocusCallback(true, lens);
            AppDriver.settle();
        }
        // The shutter animates before the camera takes the next shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.settle();
    }

    @Test
    public void theCameraTakesAPhotoAndOpensItsPreview() {
        Activity preview = takePhoto();
        assertTrue(preview instanceof ShotPreviewActivity_);
        assertNotNull(ShotCaptureSingleton.getInstance(preview).getFirstShot());
    }

    @Test
    public void thePreviewRotatesMirrorsAndShares() throws Exception {
        ShotPreviewActivity_ preview = (ShotPreviewActivity_) takePhoto();
        ShotCaptureSingleton shots = ShotCaptureSingleton.getInstance(preview);
        Bitmap taken = shots.getFirstShot();
        // Rotate and flip each settle before the next step. Afterwards the first shot must be a
        // different Bitmap object from the one taken.
        preview.findViewById(R.id.rotate).performClick();
        AppDriver.settle();
        preview.findViewById(R.id.flip).performClick();
        AppDriver.settle();
        assertNotSame(taken, shots.getFirstShot());
        preview.findViewById(R.id.done).performClick();
        AppDriver.settle();
        preview.findViewById(R.id.share).performClick();
        AppDriver.settle();
        // Sharing finishes the preview; runStartedService then runs the upload the preview
        // started.
        assertTrue(preview.isFinishing());
        runStartedService(MediaService_.class);
    }

    @Test
    public void aCaptionedShotIsUploadedAndShowsInTheFeed() throws Exception {
        ShotPreviewActivity_ preview = (ShotPreviewActivity_) takePhoto();
        preview.findViewById(R.id.add_description).performClick();
        // The request is peeked, not taken, so AppDriver.next can still open the caption screen,
        // and receiveResult gets the intent the preview started with. Robolectric does not pass
        // one activity's result to another, so the caption screen's code and data are handed back
        // by hand before done and share.
        Intent asked = shadowOf(preview).peekNextStartedActivity();
        Activity caption = AppDriver.next(preview);
        ((TextView) caption.findViewById(R.id.post_desc)).setText("sunset at the pier");
        caption.findViewById(R.id.ab_right_button).performClick();
        AppDriver.settle();
        assertTrue(caption.isFinishing());
        shadowOf(preview).receiveResult(asked, shadowOf(caption).getResultCode(), shadowOf(caption).getResultIntent());
        preview.findViewById(R.id.done).performClick();
        AppDriver.settle();
        preview.findViewById(R.id.share).performClick();
        AppDriver.settle();
        runStartedService(MediaService_.class);
        // The first home-feed item must carry the caption typed on the caption screen.
        JsonObject post = homeFeed().get(0).getAsJsonObject().getAsJsonObject("resource");
        assertEquals("sunset at the pier", post.get("caption").getAsString());
    }

    @Test
    public void theOwnerEditsAPostedShotsCaption() throws Exception {
        ShotPreviewActivity_ preview = (ShotPreviewActivity_) takePhoto();
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        AppDriver.settle();
        runStartedService(MediaService_.class);
        // The new post's id is read from the first feed item and given to the editor below.
        long postId = homeFeed().get(0).getAsJsonObject().getAsJsonObject("resource").get("id").getAsLong();
        // As the post's menu opens it (PhotoOptionHandler, EDIT_CAPTION).
        long me = SingletonCurrentUserRepository.getInstance(preview).getCachedUser().getUserId();
        // Editing is true and the description is empty. The editor's save goes out through
        // MediaService_, which is run again before the feed is read.
        ShotCaptionActivity_.createIntentBuilder(preview).setUserId(me).setResId(postId).setEditing(true).setDescription("").start();
        Activity editor = AppDriver.next(preview);
        ((TextView) editor.findViewById(R.id.post_desc)).setText("a better caption");
        editor.findViewById(R.id.ab_right_button).performClick();
        AppDriver.settle();
        runStartedService(MediaService_.class);
        assertEquals("a better caption", homeFeed().get(0).getAsJsonObject().getAsJsonObject("resource").get("caption").getAsString());
    }

    /** Runs the app's first request to this intent service, as the system would. */
    private static <T extends IntentService> void runStartedService(Class<T> type) throws Exception {
        // Takes started services off the queue until one names this class, dropping the others; if
        // the queue runs dry, the assert fails naming the service. onHandleIntent is protected, so
        // it is found on IntentService and called by reflection. That call still runs the
        // subclass's override, on the test thread rather than the service's worker.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(type.getSimpleName() + " was not started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        T service = Robolectric.buildService(type, intent).create().get();
        Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
        AppDriver.settle();
    }

    /** The home feed's items as the stand-in serves them to the signed-in user. */
    private JsonArray homeFeed() throws Exception {
        UserSession me = SingletonCurrentUserRepository.getInstance(RuntimeEnvironment.getApplication()).getCachedUser();
        // setDoOutput makes this a POST whose form body carries the user id and the session's
        // consumer and secret. The reply is read through GZIPInputStream, which throws if the body
        // is not gzip, and its items array is returned.
        HttpURLConnection http = (HttpURLConnection) new URL(app.server.apiUrl + "/lists/hybrid").openConnection();
        http.setDoOutput(true);
        http.getOutputStream().write(("user_id=" + me.getUserId() + "&rl_consumer=" + me.getCredentials().consumer
                + "&rl_secret=" + me.getCredentials().secret).getBytes(StandardCharsets.UTF_8));
        try (Reader reply = new InputStreamReader(new GZIPInputStream(http.getInputStream()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reply).getAsJsonObject().getAsJsonArray("items");
        }
    }
}
