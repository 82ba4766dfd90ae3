/*
 * Captures a message list at construction and, when run, hands it to the chat adapter, then calls
 * resetLoading(false) on the scroll listener.
 */
package com.melrodex.shots.views;

import java.util.List;

final class ChatMessagesUpdateRunnable implements Runnable {
  private ChatView chatView;

  private List messages;

  ChatMessagesUpdateRunnable(ChatView target, List messages) {
    chatView = target;
    this.messages = messages;
  }

  @Override public final void run() {
    chatView.chatAdapter.setCards(messages);
    chatView.scrollListener.resetLoading(false);
  }
}
