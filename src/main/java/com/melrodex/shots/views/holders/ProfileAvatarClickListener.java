/*
 * On click, posts a ShowChangeAvatarOptionsEvent with the holder's userId to the default EventBus.
 * The userId is read at click time.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.events.ShowChangeAvatarOptionsEvent;

final class ProfileAvatarClickListener implements View.OnClickListener {

    private ProfileCardViewHolder holder;

    ProfileAvatarClickListener(ProfileCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new ShowChangeAvatarOptionsEvent(holder.userId));
    }
}
