/*
 * Application-level receiver that reports a profile photo upload result as a short toast. A toast
 * appears unless the sender sets the show-toast extra to false. A success extra of true picks the
 * uploaded message, and a missing success extra counts as a failure.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class ProfilePhotoUploadReceiver extends BroadcastReceiver {

    private ShotsApplication activity;

    ProfilePhotoUploadReceiver(ShotsApplication activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean showToast = intent.getBooleanExtra("com.melrodex.shots.model.User.EXTRA_SHOW_TOAST", true);
        if (showToast) {
            boolean extra = intent.getBooleanExtra("success", false);
            if (extra) {
                Toaster.showShortToast(R.string.your_profile_photo_has_been_uploaded_successfully, activity);
            } else {
                Toaster.showShortToast(R.string.upload_failed, activity);
            }
        }
    }
}
