/*
 * Debounced click listener that calls onTwitterItemClick on its SocialConnectionsView. Butter
 * Knife's DebouncingOnClickListener drops rapid repeat taps before doClick runs.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SocialTwitterClickListener extends DebouncingOnClickListener {

    private SocialConnectionsView socialConnectionsView;

    SocialTwitterClickListener(SocialConnectionsView$$ViewBinder socialConnectionsView$$ViewBinder, SocialConnectionsView socialConnectionsView) {
        this.socialConnectionsView = socialConnectionsView;
    }

    @Override
    public final void doClick(View view) {
        this.socialConnectionsView.onTwitterItemClick();
    }
}
