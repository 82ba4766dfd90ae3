/*
 * Sends debounced clicks to the link card holder's onReactIconClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkReactIconClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkReactIconClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * The debounce flag is static in DebouncingOnClickListener, so this click briefly blocks the
     * other debounced link card listeners too.
     */
    @Override
    public void doClick(View v) {

        holder.onReactIconClicked();
    }
}
