/*
 * Marks the message holder selected through onSelected on long click, and returns true so the
 * press counts as handled and no click follows.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class MessageLongClickListener implements View.OnLongClickListener {

    private MessageViewHolder holder;

    MessageLongClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        holder.onSelected();
        return true;
    }
}
