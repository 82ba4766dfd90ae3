/*
 * Forwards a click to the post card holder's processShareCommand, the same call
 * PostCardReshareClickListener makes.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PostCardShareClickListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardShareClickListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.processShareCommand();
    }
}
