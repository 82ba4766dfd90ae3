/*
 * Click handler, debounced through ButterKnife's DebouncingOnClickListener, that calls
 * ChatView.validateSendMessage to check the draft and send it.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SendMessageClickListener extends DebouncingOnClickListener {
    private ChatView chatView;

    SendMessageClickListener(ChatView$$ViewBinder chatViewBinder, ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void doClick(View view) {
        chatView.validateSendMessage();
    }
}
