/*
 * Captures a styled typing text at construction and writes it into the chat view's typing
 * indicator when run.
 */
package com.melrodex.shots.views;

import android.text.SpannableStringBuilder;

final class SetTypingTextRunnable implements Runnable {
  private ChatView chatView;

  private SpannableStringBuilder text;

  SetTypingTextRunnable(ChatView target, SpannableStringBuilder text) {
    chatView = target;
    this.text = text;
  }

  @Override public final void run() {
    chatView.typingContainer.setText(text);
  }
}
