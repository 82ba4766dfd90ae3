/*
 * On click, attaches a kind-26 Screen with id 0 through the default EventBus. The result is the
 * same whichever holder was passed in.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class ProfileCardClickListener implements View.OnClickListener {

    ProfileCardClickListener(ProfileCardViewHolder holder) {

    }

    @Override
    public void onClick(View v) {
        Screen screen = new Screen(26, 0L);
        de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
