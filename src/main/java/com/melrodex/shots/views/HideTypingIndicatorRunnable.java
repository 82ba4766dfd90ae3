/*
 * When run, hides the typing indicator as INVISIBLE, so it keeps its layout space.
 */
package com.melrodex.shots.views;

import android.view.View;

final class HideTypingIndicatorRunnable implements Runnable {
  private ChatView chatView;

  HideTypingIndicatorRunnable(ChatView target) {
    chatView = target;
  }

  @Override public final void run() {
    chatView.typingContainer.setVisibility(View.INVISIBLE);
  }
}
