/*
 * Holds the application so the toast is shown with it, whatever context the broadcast brings.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

/**
 * Confirms that the user's profile was saved, unless the broadcast asks for no toast.
 */
final class SavedReceiver extends BroadcastReceiver {
    private final ShotsApplication application;

    SavedReceiver(ShotsApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra counts as true, so only a broadcast that sets it to false stays silent.
        if (intent.getBooleanExtra("com.melrodex.shots.model.User.EXTRA_SHOW_TOAST", true)) {
            Toaster.showShortToast(R.string.saved, application);
        }
    }
}
