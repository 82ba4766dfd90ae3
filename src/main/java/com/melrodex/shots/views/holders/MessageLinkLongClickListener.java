/*
 * On long click, marks the message holder selected and stops links in the pressed text view from
 * acting on this press.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import com.melrodex.shots.ui.components.LinkEnabledTextView;

final class MessageLinkLongClickListener implements View.OnLongClickListener {

    private MessageViewHolder holder;

    MessageLinkLongClickListener(MessageViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The view is cast to LinkEnabledTextView, so this listener may only be attached to one,
        // or a ClassCastException is thrown.
        holder.onSelected();
        ((LinkEnabledTextView) v).suppressLinks();
        return true;
    }
}
