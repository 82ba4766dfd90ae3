/*
 * Adapts SpanClickCallback to the link card: each span click opens the link screen through the
 * holder's openLinkScreen.
 */
package com.melrodex.shots.views.holders;

import com.melrodex.shots.ui.components.SpanClickCallback;

final class LinkCardCallbackListener implements SpanClickCallback {

    private LinkCardViewHolder holder;

    LinkCardCallbackListener(LinkCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClicked() {
        holder.openLinkScreen();
    }
}
