/*
 * Click handler that posts an AttachScreenEvent wrapping a new Screen(3, 0L) on the event bus of
 * the FollowingListView that created it.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class AddFriendClickListener implements View.OnClickListener {
    private FollowingListView view;

    AddFriendClickListener(FollowingListView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // show add friend screen
        Screen screen = new Screen(3, 0L);
        view.eventBus.post(new AttachScreenEvent(screen));
    }
}
