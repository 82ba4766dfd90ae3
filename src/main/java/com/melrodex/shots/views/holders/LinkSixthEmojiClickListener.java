/*
 * Sends debounced clicks to the link card holder's onSixthEmojiClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkSixthEmojiClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkSixthEmojiClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * The debounce flag is static in DebouncingOnClickListener, so a tap here right after another
     * debounced click may be dropped.
     */
    @Override
    public void doClick(View v) {

        holder.onSixthEmojiClicked();
    }
}
