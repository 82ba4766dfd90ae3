/*
 * Forwards a click to the post message holder's openPost and hands it the clicked view.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PostMessageClickListener implements View.OnClickListener {

    private PostMessageViewHolder holder;

    PostMessageClickListener(PostMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.openPost(v);
    }
}
