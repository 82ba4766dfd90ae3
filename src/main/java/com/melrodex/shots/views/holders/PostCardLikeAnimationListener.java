/*
 * Shows the holder's likeImage only while an animation runs: it becomes visible when the animation
 * starts, stays as it is on repeat, and becomes invisible when it ends.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.view.animation.Animation;

final class PostCardLikeAnimationListener implements Animation.AnimationListener {

    private PostCardViewHolder holder;

    PostCardLikeAnimationListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        holder.likeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // INVISIBLE keeps the image's layout space, unlike GONE, so hiding it does not shift the
        // rest of the card.
        holder.likeImage.setVisibility(View.INVISIBLE);
    }
}
