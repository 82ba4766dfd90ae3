/*
 * On click, attaches a kind-7 Screen built from the holder's username and userId through the
 * default EventBus. Both values are read from the holder when the click happens, so they match its
 * current binding.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class ProfileEventClickListener implements View.OnClickListener {

    private ProfileCardViewHolder holder;

    ProfileEventClickListener(ProfileCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Screen screen = new Screen(7, holder.username, holder.userId);
        AttachScreenEvent event = new AttachScreenEvent(screen);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
