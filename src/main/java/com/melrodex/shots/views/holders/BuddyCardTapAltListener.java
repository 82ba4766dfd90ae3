/*
 * Passes the holder and a fixed flow event to the holder class's static openProfile when clicked.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;

final class BuddyCardTapAltListener implements View.OnClickListener {
    private BuddyCardViewHolder holder;
    private FlowEvent action;

    BuddyCardTapAltListener(BuddyCardViewHolder holder, FlowEvent action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The holder itself is handed over rather than its fields, so openProfile reads whatever
        // it holds at click time.
        BuddyCardViewHolder.openProfile(holder, action);
    }
}
