/*
 * Back-press callback for NewChatView. While search is active, it toggles search off and reports
 * the press as handled; otherwise it returns false.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.ui.components.BooleanCallback;

final class NewChatBackPressHandler
  implements BooleanCallback
{
  private NewChatView chatView;

  NewChatBackPressHandler(NewChatView chatView)
  {
    this.chatView = chatView;
  }

  public final boolean execute()
  {
    boolean handled;
    if (this.chatView.searchActive)
    {
      this.chatView.toggleSearch();
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
