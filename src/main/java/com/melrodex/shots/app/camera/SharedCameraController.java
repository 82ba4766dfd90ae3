/*
 * Process-wide CameraController created lazily from the application context, with its
 * collaborators filled in from their own singletons. getInstance builds it on the first call and
 * returns the same instance afterwards, ignoring the context passed later. Picture capture is
 * limited to the UI thread.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;

import com.melrodex.shots.AppState;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.opengl.settings.VideoSettings;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedCameraController extends CameraController {

    private static SharedCameraController instance = null;
    private Context context;

    private SharedCameraController(final Context context) {
        super(context);
        this.context = context;
    }

    public static SharedCameraController getInstance(final Context context) {
        if (instance == null) {
            // Swaps in a null view-change notifier while the controller is built and restores the
            // previous one at the end.
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context, so the singleton doesn't keep the calling activity alive.
            final SharedCameraController controller = new SharedCameraController(context.getApplicationContext());
            instance = controller;
            controller.appState = AppState.getInstance(controller.context);
            controller.glLayout = VideoSettings.getInstance(controller.context);
            controller.mediaModel = ShotCaptureSingleton.getInstance(controller.context);
            controller.outputManager = SharedVideoSegmenter.getInstance(controller.context);
            controller.audioManager = (AudioManager) controller.context.getSystemService(Context.AUDIO_SERVICE);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    @Override
    public final void doTakePicture(final boolean lockFocus, final Camera.PictureCallback callback,
                                    final FocusStateListener listener) {
        // Checks that the call is on the UI thread before delegating to the base capture.
        BackgroundExecutor.checkUiThread();
        super.doTakePicture(lockFocus, callback, listener);
    }
}
