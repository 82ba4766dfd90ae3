/*
 * Relays each click on its view to the chat view's userIconClick handler.
 */
package com.melrodex.shots.views;

import android.view.View;

final class ChatActionClickListener implements View.OnClickListener {
  private ChatView chatView;

  ChatActionClickListener(ChatView target) {
    chatView = target;
  }

  @Override public final void onClick(View v) {
    chatView.userIconClick();
  }
}
