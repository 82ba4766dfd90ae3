/*
 * Checks free external space each time the app enters the foreground and shows a short toast when
 * it is too low; otherwise it does nothing.
 */
package com.melrodex.shots.lifecycle;

import android.app.Activity;
import android.os.Environment;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

/**
 * Warns, when the app comes to the foreground, that the external storage where shots are kept
 * has no room left for a new one.
 */
public final class LowStorageCallback implements AppLifecycleTracker.Callback {

    /** Room that one shot with its video needs, in bytes. */
    private static final long MIN_FREE_BYTES = 20L * 1024 * 1024;

    @Override
    public void onForeground(Activity activity) {
        // The space test runs only when android.support.v4.d.a_2.m() returns true; the threshold
        // is 20,971,520 bytes, compared against getUsableSpace.
        if (android.support.v4.d.a_2.m()
                && Environment.getExternalStorageDirectory().getUsableSpace() < MIN_FREE_BYTES) {
            Toaster.showShortToast(R.string.external_storage_is_full, activity.getApplicationContext());
        }
    }
}
