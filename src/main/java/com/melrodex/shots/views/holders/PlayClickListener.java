/*
 * Click listener installed by ShowPlayRunnable; any tap passes that runnable's holder to the
 * static ImageMessageViewHolder.openVideo.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

    private ShowPlayRunnable parent;

    PlayClickListener(ShowPlayRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        ImageMessageViewHolder.openVideo(this.parent.holder);
    }
}
