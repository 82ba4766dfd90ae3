/*
 * Mirrors the follow switch into the activity's followChecked flag and, when the switch turns on,
 * tints its thumb and track with the activity's accentColor.
 */
package com.melrodex.shots.friends;

import android.graphics.PorterDuff;
import android.widget.CompoundButton;

final class FollowCheckListener implements CompoundButton.OnCheckedChangeListener {

    private TwitterLoginActivity activity;

    FollowCheckListener(TwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.followChecked = isChecked;
        if (isChecked) {
            activity.followSwitch.getThumbDrawable().setColorFilter(activity.accentColor, PorterDuff.Mode.SRC_IN);
            // An alpha of 127 is about half of the 0 to 255 range, so the checked thumb shows the
            // accent colour half transparent.
            activity.followSwitch.getThumbDrawable().setAlpha(127);
            activity.followSwitch.getTrackDrawable().setColorFilter(activity.accentColor, PorterDuff.Mode.SRC_IN);
        }
    }
}
