package com.melrodex.shots.views;

import android.view.View;

/**
 * Delegates to NewChatView.toggleSearch; it holds nothing but the view.
 */
final class NewChatOperationClickListener
  implements View.OnClickListener
{
  private NewChatView chatView;

  NewChatOperationClickListener(NewChatView chatView)
  {
    this.chatView = chatView;
  }

  public final void onClick(View view)
  {
    this.chatView.toggleSearch();
  }
}
