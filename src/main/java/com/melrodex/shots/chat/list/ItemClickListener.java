/*
 * Click handler for one list row. It keeps the adapter and the row position from when the view was
 * built, and on click opens the chat for the user at that position.
 */
package com.melrodex.shots.chat.list;

import android.view.View;

import com.melrodex.shots.model.BuddyWrapper;

final class ItemClickListener implements View.OnClickListener {

    private ScreenOpeningAdapter adapter;
    private int position;

    ItemClickListener(final ScreenOpeningAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final BuddyWrapper buddy = this.adapter.getUser(this.position);
        adapter.openChat(buddy);
    }

}
