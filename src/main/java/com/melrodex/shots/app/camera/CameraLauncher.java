/*
 * Starts the capture screen after a chain of checks, and has helpers that zero a stored capture
 * counter and close the shared camera. launch runs a storage check, then
 * cameraModel.isAvailable(), then the camera count. The first check that fails shows a centered
 * toast, and nothing is started. When all three pass, the post being responded to (if any) becomes
 * a PictureModel, the static retake counters are zeroed, and ShotCaptureActivity_ is started
 * through its builder.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.app.camera.preview.CameraPreviewActivity;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.events.RangeEvent;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.opengl.model.BitmapCache;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import org.androidannotations.annotations.EBean;

@EBean
public class CameraLauncher {

    protected AppPreferences session;

    BitmapCache cameraModel;

    private final Context context;

    private final DeviceUtils permissions;

    /**
     * Any Context works here, because the launch adds FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when an activity is started from a non-Activity context.
     */
    public CameraLauncher(final Context context) {
        this.context = context;
        this.permissions = DeviceUtils.getInstance(context);
    }

    /**
     * Same as launch(post, false), so RangeEvent.obtain() is called before the checks.
     */
    public void launch(final Post postToRespond) {
        launch(postToRespond, false);
    }

    public void launch(final Post postToRespond, boolean instant) {
        if (!instant) {
            RangeEvent.obtain();
        }
        // When this check fails, the user sees the sd_warning toast and the retake counters and
        // camera are left untouched.
        if (!android.support.v4.d.a_2.m()) {
            Toaster.showCenteredToast(R.string.sd_warning, context);
        } else {
            if (!cameraModel.isAvailable()) {
                Toaster.showCenteredToast(R.string.external_storage_is_full, context);
            } else {
                if (Camera.getNumberOfCameras() > 0) {
                    // A null post leaves reactToPicture null, so the capture screen opens with
                    // nothing to react to; otherwise the post is rendered at the device screen
                    // width.
                    PictureModel reactToPicture = (postToRespond == null) ? null : postToRespond
                            .toViewData(DeviceUtils.getScreenWidth());

                    // Both retake counters are static, so they are zeroed before each new capture
                    // session rather than per preview screen instance.
                    CameraPreviewActivity.photoRetakeCount = 0;
                    CameraPreviewActivity.videoRetakeCount = 0;

                    // SINGLE_TOP makes a capture screen that is already on top of the task receive
                    // the intent instead of stacking a second one.
                    ShotCaptureActivity_.create(context)
                            .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .reactTo(reactToPicture)
                            .start();
                } else {
                    Toaster.showCenteredToast(R.string.feature_require_camera, context);
                }
            }
        }
    }

    /**
     * Writes 0 to the captureCounter preference; session must be set before this is called.
     */
    public void resetCapture() {
        session.captureCounter().put(0L);
    }

    /**
     * Closes the shared camera if a screen left it open. The stored preview view is passed back,
     * so the controller's view check passes.
     */
    public void release() {
        // Obtained from the same SharedCameraController.getInstance accessor that the capture
        // screen uses in onCreate.
        final CameraController camera = SharedCameraController.getInstance(context);
        camera.release(camera.previewViewRef.get());
    }
}
