/*
 * Click handler, debounced through ButterKnife's DebouncingOnClickListener, whose doClick starts
 * media attachment in the owning ChatView by calling attachMedia.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AttachMediaClickListener extends DebouncingOnClickListener {
    private ChatView chatView;

    AttachMediaClickListener(ChatView$$ViewBinder chatViewBinder, ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void doClick(View view) {
        chatView.attachMedia();
    }
}
