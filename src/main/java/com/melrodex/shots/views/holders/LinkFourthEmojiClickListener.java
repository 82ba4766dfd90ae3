/*
 * Sends debounced clicks to the link card holder's onFourthEmojiClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkFourthEmojiClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkFourthEmojiClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * The debounce flag is static in DebouncingOnClickListener, so a click on another emoji can
     * swallow a tap here made right after it.
     */
    @Override
    public void doClick(View v) {

        holder.onFourthEmojiClicked();
    }
}
