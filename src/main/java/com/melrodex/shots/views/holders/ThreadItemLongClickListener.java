/*
 * Hands a long press on a thread row to the holder's postThreadSelected, then returns true to
 * consume the press so no click follows.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ThreadItemLongClickListener implements View.OnLongClickListener {
    private ThreadItemViewHolder holder;

    ThreadItemLongClickListener(ThreadItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        holder.postThreadSelected();
        return true;
    }
}
