/*
 * Action callback that toggles NewChatView's search mode by calling toggleSearch each time it is
 * executed.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.ui.components.ActionCallback;

final class NewChatSearchActionListener
  implements ActionCallback
{
  private NewChatView chatView;

  NewChatSearchActionListener(NewChatView chatView)
  {
    this.chatView = chatView;
  }

  public final void execute()
  {
    this.chatView.toggleSearch();
  }
}
