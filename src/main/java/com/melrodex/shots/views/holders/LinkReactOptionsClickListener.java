/*
 * Sends debounced clicks to the link card holder's onReactOptionsContainerClicked handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkReactOptionsClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkReactOptionsClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * DebouncingOnClickListener calls doClick only while its enabled flag is set, so rapid taps on
     * the container run the handler once.
     */
    @Override
    public void doClick(View v) {

        holder.onReactOptionsContainerClicked();
    }
}
