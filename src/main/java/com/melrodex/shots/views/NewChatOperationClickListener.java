package com.melrodex.shots.views;

import android.view.View;

/**
 * Delegates to NewChatView.access$2900; it holds nothing but the view.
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
    NewChatView.access$2900(this.chatView);
  }
}
