/*
 * One static ProgressDialogHelper serves every activity, so each request must pair its start with
 * a stop.
 */
package com.melrodex.shots;

import android.app.Activity;

import com.melrodex.shots.ui.components.ProgressDialogHelper;

/**
 * Shows the progress dialog while a login request runs: start before the request, stop when its
 * result comes or the screen pauses.
 */
public final class Tracker {

    private static final ProgressDialogHelper progress = new ProgressDialogHelper();

    private Tracker() {
    }

    public static void start(Activity activity) {
        progress.show(activity);
    }

    public static void stop(Activity activity) {
        // Dismisses through the same helper that showed the dialog.
        progress.dismiss(activity);
    }
}
