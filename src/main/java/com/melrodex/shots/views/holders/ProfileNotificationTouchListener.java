/*
 * Sends every touch to the holder's notificationContainer by calling its onTouchEvent, and returns
 * that view's handled result.
 */
package com.melrodex.shots.views.holders;

import android.view.MotionEvent;
import android.view.View;

final class ProfileNotificationTouchListener implements View.OnTouchListener {

    private ProfileCardViewHolder holder;

    ProfileNotificationTouchListener(ProfileCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.notificationContainer.onTouchEvent(event);
    }
}
