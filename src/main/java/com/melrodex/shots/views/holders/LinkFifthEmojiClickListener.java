/*
 * Sends debounced clicks to the link card holder's onFifthEmojiClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkFifthEmojiClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkFifthEmojiClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * The debounce flag in DebouncingOnClickListener is static, so a click here also briefly
     * blocks every other debounced listener.
     */
    @Override
    public void doClick(View v) {

        holder.onFifthEmojiClicked();
    }
}
