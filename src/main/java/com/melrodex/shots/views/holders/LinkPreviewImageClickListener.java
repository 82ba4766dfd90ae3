/*
 * Sends debounced clicks to the link card holder's onPreviewImageClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkPreviewImageClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkPreviewImageClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * Repeat taps that arrive before DebouncingOnClickListener re-enables are dropped, so the
     * preview handler runs once per burst.
     */
    @Override
    public void doClick(View v) {

        holder.onPreviewImageClicked();
    }
}
