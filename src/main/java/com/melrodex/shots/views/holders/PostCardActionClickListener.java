/*
 * Sends a plain click to the post card holder's processLongClickCommand, so tapping this view acts
 * like a long press on the card.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PostCardActionClickListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardActionClickListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.processLongClickCommand();
    }
}
