/*
 * On click, posts an AttachScreenEvent for Screen(31, 0) on the friends view's event bus;
 * FriendsView sets this listener on its search icon.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;

final class FriendsSearchClickListener implements View.OnClickListener {

    private FriendsView friendsView;

    FriendsSearchClickListener(FriendsView view) {
        friendsView = view;
    }

    public final void onClick(View v) {
        Screen screen = new Screen(31, 0L);
        friendsView.eventBus.post(new AttachScreenEvent(screen));
    }
}
