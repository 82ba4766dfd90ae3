/*
 * Clears the chat draft and any attached media, post or website preview when backspace is pressed
 * at the start of the message field.
 */
package com.melrodex.shots.views;

import android.view.KeyEvent;
import android.view.View;

final class ChatBackspaceKeyListener implements View.OnKeyListener {
  private ChatView chatView;

  ChatBackspaceKeyListener(ChatView target) {
    chatView = target;
  }

  @Override public final boolean onKey(View v, int keyCode, KeyEvent event) {
    // Only a key-down of the delete key at selection start 0 counts; key-up events and deletes
    // inside the text fall through untouched.
    if ((event.getAction() == KeyEvent.ACTION_DOWN)
        && (keyCode == KeyEvent.KEYCODE_DEL)
        && (chatView.editMessageField.getSelectionStart() == 0)) {
      chatView.messageStore.deleteDraft(chatView.threadId);
      chatView.attachedUri = null;
      chatView.messagePrefix = "";
      chatView.postId = 0L;
      chatView.attachedMediaImage.setVisibility(View.GONE);
      chatView.postMessageView.setVisibility(View.GONE);
      chatView.websiteMessageView.setVisibility(View.GONE);
      // Recomputes the send state from the remaining text after the attachment fields are reset.
      chatView.refreshSendState(chatView.editMessageField.getText().toString());
    }
    // Returning false lets the field still handle the key normally.
    return false;
  }
}
