/*
 * Process-wide VideoSegmenter, created lazily on first use. getInstance also sets the preview
 * source and the aligner, which the plain constructor leaves unset.
 */
package com.melrodex.shots.app.camera;

import android.content.Context;

import com.melrodex.shots.opengl.render3.GlPreviewSource;
import com.melrodex.shots.opengl.render3.VideoAlignerFactory;

public final class SharedVideoSegmenter extends VideoSegmenter {

    private static SharedVideoSegmenter instance;

    private Context appContext;

    private SharedVideoSegmenter(Context context) {
        super();
        this.appContext = context;
    }

    public static SharedVideoSegmenter getInstance(Context context) {
        if (instance == null) {
            // replaceNotifier returns the current notifier, so construction runs with none
            // installed, and the old one is put back afterwards.
            final org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
            // The application context is stored, so the singleton holds no reference to the
            // caller's activity.
            instance = new SharedVideoSegmenter(context.getApplicationContext());
            instance.timeline = new GlPreviewSource(instance.appContext);
            instance.aligner = VideoAlignerFactory.get(instance.appContext);
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
