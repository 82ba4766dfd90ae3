/*
 * Ties the camera to the preview surface. A new surface starts the camera and shifts the mode
 * overlay, and a destroyed surface releases the camera.
 */
package com.melrodex.shots.app.camera;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

import com.melrodex.shots.common.utils.DeviceUtils;

final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    private ShotCaptureActivity activity;

    PreviewSurfaceListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int width, final int height) {
        // Acts only when the surface exists and the activity's recordPending flag is set;
        // otherwise availability is ignored.
        if (surfaceTexture != null && activity.recordPending) {
            Log.d(ShotCaptureActivity.TAG2, "onSurfaceTextureAvailable");
            activity.startCamera();
            // The frame height is four thirds of the screen width. Example: a width of 1080 gives
            // 1440.
            final int frameHeight = (int) (DeviceUtils.getScreenWidth() * 2.0F / 3.0F * 2.0F);
            // Moves the overlay up by half the gap between the root height and that frame.
            // Example: a root of 1920 with a frame of 1440 gives -240.
            final int offset = -(activity.rootView.getHeight() - frameHeight) / 2;
            activity.modeController.setTranslationY(offset);
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int width, final int height) {
        // Nothing is done here
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        Log.d(ShotCaptureActivity.TAG2, "onSurfaceTextureDestroyed");
        activity.releaseCamera();
        // Returning false leaves releasing the SurfaceTexture to the application rather than to
        // the TextureView.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
        // Nothing is done here
    }

}
