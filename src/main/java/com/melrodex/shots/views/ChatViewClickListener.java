/*
 * Sends each click, along with the clicked view, to the chat view's messageClicked handler.
 */
package com.melrodex.shots.views;

import android.view.View;

final class ChatViewClickListener implements View.OnClickListener {
  private ChatView chatView;

  ChatViewClickListener(ChatView target) {
    chatView = target;
  }

  @Override public final void onClick(View view) {
    chatView.messageClicked(view);
  }
}
