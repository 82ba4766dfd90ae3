package com.melrodex.shots.ui.components;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

final class ChatInputConnection extends InputConnectionWrapper
{
  public ChatInputConnection(ChatViewEditText paramChatViewEditText, InputConnection paramInputConnection, boolean paramBoolean)
  {
    // Passing true makes the wrapper mutable; the boolean argument is ignored.
    super(paramInputConnection, true);
  }

  /**
   * Example: (1,0) becomes a DEL key pair; (1,1) and (2,0) pass through unchanged.
   */
  @Override
  public final boolean deleteSurroundingText(int paramInt1, int paramInt2)
  {
    // Single-character deletes are sent as DEL key events
    if ((paramInt1 == 1) && (paramInt2 == 0))
    {
      return (sendKeyEvent(new KeyEvent(0, 67))) && (sendKeyEvent(new KeyEvent(1, 67)));
    }
    return super.deleteSurroundingText(paramInt1, paramInt2);
  }
}
