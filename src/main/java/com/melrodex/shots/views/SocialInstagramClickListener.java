/*
 * Debounced click listener that calls onInstagramItemClick on its SocialConnectionsView. Butter
 * Knife's DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SocialInstagramClickListener extends DebouncingOnClickListener {

    private SocialConnectionsView socialConnectionsView;

    SocialInstagramClickListener(SocialConnectionsView$$ViewBinder socialConnectionsView$$ViewBinder, SocialConnectionsView socialConnectionsView) {
        this.socialConnectionsView = socialConnectionsView;
    }

    @Override
    public final void doClick(View view) {
        this.socialConnectionsView.onInstagramItemClick();
    }
}
