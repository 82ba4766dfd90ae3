/*
 * Forwards a click to the holder's processFooterClick, which is a different call from the
 * processFooterCommand the double tap uses.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PostCardFooterClickListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardFooterClickListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.processFooterClick();
    }
}
