/*
 * Hides the holder's uploading info once an animation ends, taking it out of the layout rather
 * than only making it invisible.
 */
package com.melrodex.shots.views.holders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class UploadLinkAnimationListener extends AnimatorListenerAdapter {
    private UploadLinkCardViewHolder holder;

    UploadLinkAnimationListener(UploadLinkCardViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only the end is handled, and a cancelled animator also reaches onAnimationEnd after
        // onAnimationCancel.
        holder.uploadingInfo.setVisibility(View.GONE);
    }
}
