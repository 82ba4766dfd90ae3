/*
 * Sends every touch to the holder's camcorderContainer by calling its onTouchEvent, and returns
 * whatever that view reports as handled.
 */
package com.melrodex.shots.views.holders;

import android.view.MotionEvent;
import android.view.View;

final class ProfileCamcorderTouchListener implements View.OnTouchListener {

    private ProfileCardViewHolder holder;

    ProfileCamcorderTouchListener(ProfileCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.camcorderContainer.onTouchEvent(event);
    }
}
