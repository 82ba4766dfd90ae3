/*
 * On click, posts an AttachScreenEvent for Screen(4, 0) to the default EventBus. The HomeView
 * passed in is not stored, so the listener keeps no reference to it.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

import de.greenrobot.event.EventBus;

final class HomeAttachClickListener implements View.OnClickListener {

    HomeAttachClickListener(HomeView homeView) {
    }

    public final void onClick(View v) {
        Screen screen = new Screen(4, 0L);
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }
}
