/*
 * Sends debounced clicks to the link card holder's onFirstEmojiClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkFirstEmojiClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkFirstEmojiClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * doClick runs only when DebouncingOnClickListener lets the click through, so rapid repeat
     * taps call the handler once.
     */
    @Override
    public void doClick(View v) {

        holder.onFirstEmojiClicked();
    }
}
