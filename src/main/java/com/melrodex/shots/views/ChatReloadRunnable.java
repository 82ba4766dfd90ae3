/*
 * Runnable whose only action when run is calling the chat view's updateAvatar.
 */
package com.melrodex.shots.views;

final class ChatReloadRunnable implements Runnable {
  private ChatView chatView;

  ChatReloadRunnable(ChatView target) {
    chatView = target;
  }

  @Override public final void run() {
    chatView.updateAvatar();
  }
}
