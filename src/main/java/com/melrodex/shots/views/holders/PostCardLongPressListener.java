/*
 * Although it implements OnClickListener, it answers an ordinary click by calling the holder's
 * processLongClickCommand.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PostCardLongPressListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardLongPressListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.processLongClickCommand();
    }
}
