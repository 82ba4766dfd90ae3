/*
 * On click, attaches a kind-6 Screen built from the holder's username and userId, both read at
 * click time, through the default EventBus.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class ProfileScreenClickListener implements View.OnClickListener {

    private ProfileCardViewHolder holder;

    ProfileScreenClickListener(ProfileCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Screen screen = new Screen(6, holder.username, holder.userId);
        de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
