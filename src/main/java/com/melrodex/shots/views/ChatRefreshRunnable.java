/*
 * Runnable that reloads the chat view's messages through refreshMessages when run.
 */
package com.melrodex.shots.views;

final class ChatRefreshRunnable implements Runnable {
  private ChatView chatView;

  ChatRefreshRunnable(ChatView target) {
    chatView = target;
  }

  @Override public final void run() {
    chatView.refreshMessages();
  }
}
