/*
 * On click, runs processOwnPostCommand when holder.post.isOwn() is true and processFooterCommand
 * otherwise.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PostCardToggleClickListener implements View.OnClickListener {

    private PostCardViewHolder holder;

    PostCardToggleClickListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Ownership is checked on each click, so the branch follows the post that is bound right
        // now.
        if (holder.post.isOwn()) {
            holder.processOwnPostCommand();
        } else {
            holder.processFooterCommand();
        }
    }
}
