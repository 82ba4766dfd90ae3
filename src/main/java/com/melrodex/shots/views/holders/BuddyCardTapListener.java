package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.api.flow.FlowEvent;

final class BuddyCardTapListener implements View.OnClickListener {
    private BuddyCardViewHolder holder;
    private FlowEvent action;

    BuddyCardTapListener(BuddyCardViewHolder holder, FlowEvent action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The holder is passed back so openProfile acts on whatever is bound to it at click time.
        BuddyCardViewHolder.openProfile(holder, action);
    }
}
