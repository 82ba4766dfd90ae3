/*
 * Hands each click on a thread row to the holder's scheduleOpen, ignoring which view was clicked.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class ThreadItemClickListener implements View.OnClickListener {
    private ThreadItemViewHolder holder;

    ThreadItemClickListener(ThreadItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.scheduleOpen();
    }
}
