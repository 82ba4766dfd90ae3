/*
 * Sends debounced clicks to the link card holder's onOptionsIconClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkOptionsIconClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkOptionsIconClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * doClick runs only when DebouncingOnClickListener lets the click through, so rapid repeat
     * taps open the options once.
     */
    @Override
    public void doClick(View v) {

        holder.onOptionsIconClicked();
    }
}
