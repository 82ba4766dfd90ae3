/*
 * Forwards a click to the post card holder's processShareCommand, the same call
 * PostCardShareClickListener makes.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PostCardReshareClickListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardReshareClickListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.processShareCommand();
    }
}
