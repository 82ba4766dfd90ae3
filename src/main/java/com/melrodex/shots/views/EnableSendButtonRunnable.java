/*
 * When run, re-enables the chat send button and tints it with the view's blue color.
 */
package com.melrodex.shots.views;

final class EnableSendButtonRunnable implements Runnable {
  private ChatView chatView;

  EnableSendButtonRunnable(ChatView target) {
    chatView = target;
  }

  @Override public final void run() {
    chatView.sendButton.setColorFilter(chatView.shotsBlue);
    chatView.sendButton.setEnabled(true);
  }
}
