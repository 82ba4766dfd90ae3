/*
 * Lazily created singleton of the camera launcher, built on the application context and wired to
 * the app preferences and the bitmap cache.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.opengl.model.BitmapCacheSingleton;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShotCameraComponent extends CameraLauncher {

    private static ShotCameraComponent instance;
    private Context context;

    private ShotCameraComponent(final Context context) {
        super(context);
        this.context = context;
    }

    public static ShotCameraComponent getInstance(final Context context) {
        if (instance == null) {
            // The current view-change notifier is swapped for null during setup and restored
            // afterwards, so construction runs with no notifier installed.
            final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Using the application context keeps the singleton from holding an activity.
            instance = new ShotCameraComponent(context.getApplicationContext());
            new ShotsFeaturePreferences(instance.context);
            instance.session = new AppPreferences(instance.context);
            instance.cameraModel = BitmapCacheSingleton.getInstance(instance.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

}
