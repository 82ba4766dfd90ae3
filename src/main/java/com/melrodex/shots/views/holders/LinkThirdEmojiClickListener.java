/*
 * Sends debounced clicks to the link card holder's onThirdEmojiClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkThirdEmojiClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkThirdEmojiClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * DebouncingOnClickListener drops clicks that arrive before it re-enables, so a double tap
     * reacts only once.
     */
    @Override
    public void doClick(View v) {

        holder.onThirdEmojiClicked();
    }
}
