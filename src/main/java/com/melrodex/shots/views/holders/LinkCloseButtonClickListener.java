/*
 * Sends debounced clicks to the link card holder's onXButtonClickeD handler.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LinkCloseButtonClickListener extends DebouncingOnClickListener {

    private LinkCardViewHolder holder;

    LinkCloseButtonClickListener(LinkCardViewHolder$$ViewBinder viewBinder, LinkCardViewHolder holder) {

        this.holder = holder;
    }

    /**
     * DebouncingOnClickListener calls doClick only while its enabled flag is set, so taps that
     * arrive before the flag is reset are dropped.
     */
    @Override
    public void doClick(View v) {

        holder.onXButtonClickeD();
    }
}
