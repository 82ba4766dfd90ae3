/*
 * Sends debounced clicks to the link card holder's onSecondEmojiClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkSecondEmojiClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkSecondEmojiClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * doClick is called only when DebouncingOnClickListener lets the click through, so taps before
     * it re-enables are ignored.
     */
    @Override
    public void doClick(View v) {

        holder.onSecondEmojiClicked();
    }
}
