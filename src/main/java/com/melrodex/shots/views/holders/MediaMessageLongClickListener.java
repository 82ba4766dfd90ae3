/*
 * On long click, calls the media message holder's onLongSelected and returns true. That marks the
 * long press as consumed, so no ordinary click follows it.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class MediaMessageLongClickListener implements View.OnLongClickListener {

    private MediaMessageViewHolder holder;

    MediaMessageLongClickListener(MediaMessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.onLongSelected();
        return true;
    }
}
