/*
 * Click listener that only toggles NewChatView's search mode through toggleSearch, ignoring which
 * view was clicked.
 */
package com.melrodex.shots.views;

import android.view.View;

final class NewChatRetryClickListener
  implements View.OnClickListener
{
  private NewChatView chatView;

  NewChatRetryClickListener(NewChatView chatView)
  {
    this.chatView = chatView;
  }

  public final void onClick(View view)
  {
    this.chatView.toggleSearch();
  }
}
