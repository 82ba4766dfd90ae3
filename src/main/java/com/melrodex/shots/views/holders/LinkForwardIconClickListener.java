/*
 * Sends debounced clicks to the link card holder's onForwardIconClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkForwardIconClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkForwardIconClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * DebouncingOnClickListener drops clicks that come before it re-enables itself, so a quick
     * double tap forwards once.
     */
    @Override
    public void doClick(View v) {

        holder.onForwardIconClicked();
    }
}
