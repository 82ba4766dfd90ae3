/*
 * Click listener that toggles NewChatView's search mode through toggleSearch, ignoring which view
 * was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

final class NewChatActionClickListener
  implements View.OnClickListener
{
  private NewChatView chatView;

  NewChatActionClickListener(NewChatView chatView)
  {
    this.chatView = chatView;
  }

  public final void onClick(View view)
  {
    this.chatView.toggleSearch();
  }
}
