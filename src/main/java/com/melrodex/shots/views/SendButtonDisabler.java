/*
 * Runnable that greys the chat send button with the lightGrayText color filter and disables it.
 */
package com.melrodex.shots.views;

final class SendButtonDisabler implements Runnable {
    private ChatView chatView;

    SendButtonDisabler(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public final void run() {
        chatView.sendButton.setColorFilter(chatView.lightGrayText);
        chatView.sendButton.setEnabled(false);
    }
}
