package com.melrodex.shots.app.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.app.camera.preview.ShotPreviewActivity_;
import com.melrodex.shots.data.UploadingShotStoreSingleton;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.opengl.FilterResources;
import com.shots.android.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

/** The colour filter chosen in the preview goes with the shot that is shared. */
@RunWith(RobolectricTestRunner.class)
public class FilterOutputTest {

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        Field launcher = ShotCameraComponent.class.getDeclaredField("instance");
        launcher.setAccessible(true);
        launcher.set(null, null);
        ui = new UiFixture();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    private static void idle() {
        AppDriver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.settle();
    }

    private static void touch(View view, int action, long time, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + time, action, x, 300, 0));
    }

    @Test
    public void theSwipedFilterGoesUpWithTheShot() {
        ShotCameraComponent.getInstance(RuntimeEnvironment.getApplication()).launch(null);
        ShotCaptureActivity camera = (ShotCaptureActivity) AppDriver.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SurfaceTexture surface = new SurfaceTexture(0);
        camera.texturePreview.setSurfaceTexture(surface);
        camera.texturePreview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 480, 640);
        AppDriver.settle();
        shadowOf(camera.cameraController.camera).invokePreviewCallback(new byte[0]);
        touch(camera.shutterButton, MotionEvent.ACTION_DOWN, 0, 0);
        touch(camera.shutterButton, MotionEvent.ACTION_UP, 100, 0);
        AppDriver.settle();
        Camera lens = camera.cameraController.camera;
        if (shadowOf(lens).hasRequestedAutoFocus()) {
            shadowOf(lens).invokeAutoFocusCallback(true, lens);
        }
        idle();
        ShotPreviewActivity_ preview = (ShotPreviewActivity_) AppDriver.next(camera);
        // A swipe to the left, as CameraEditTest draws it.
        View shot = preview.findViewById(R.id.shots_surface);
        touch(shot, MotionEvent.ACTION_DOWN, 0, 300);
        for (int step = 1; step <= 10; step++) {
            touch(shot, MotionEvent.ACTION_MOVE, step * 50, 300 - 28 * step);
        }
        touch(shot, MotionEvent.ACTION_UP, 600, 20);
        idle();
        String chosen = ((TextView) preview.findViewById(R.id.shots_filter_name)).getText().toString();
        preview.findViewById(R.id.done).performClick();
        preview.findViewById(R.id.share).performClick();
        idle();
        UploadFile queued = UploadingShotStoreSingleton.getInstance(preview).getShots().get(0);
        assertEquals(chosen, queued.thumbnail.filter);
        assertEquals(FilterResources.indexOfFilter(chosen), queued.photoFilter.model.getOrientationIndex());
    }
}
