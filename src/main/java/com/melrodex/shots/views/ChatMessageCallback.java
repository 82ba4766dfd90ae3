/*
 * Adapts message action callbacks to the chat view: a selected message goes to messageSelected,
 * and completion calls refreshMessages so the list is reloaded.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.common.utils.MessageActionListener;

final class ChatMessageCallback implements MessageActionListener {
  private ChatView chatView;

  ChatMessageCallback(ChatView target) {
    chatView = target;
  }

  @Override public final void onMessageSelected(MessageDb message) {
    chatView.messageSelected(message);
  }

  @Override public final void onCompleted() {
    chatView.refreshMessages();
  }
}
