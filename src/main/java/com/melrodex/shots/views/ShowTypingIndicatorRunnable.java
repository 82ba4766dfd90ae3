/*
 * When run, makes the chat view's typing indicator visible again after it was hidden.
 */
package com.melrodex.shots.views;

import android.view.View;

final class ShowTypingIndicatorRunnable implements Runnable {
  private ChatView chatView;

  ShowTypingIndicatorRunnable(ChatView target) {
    chatView = target;
  }

  @Override public final void run() {
    chatView.typingContainer.setVisibility(View.VISIBLE);
  }
}
