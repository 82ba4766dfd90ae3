package com.melrodex.shots.views;

import java.util.List;

final class NewChatAdapterUpdateRunnable
  implements Runnable
{
  private NewChatView chatView;
  private List items;

  NewChatAdapterUpdateRunnable(NewChatView chatView, List items)
  {
    this.chatView = chatView;
    this.items = items;
  }

  /**
   * The list passes through toBuddies before it reaches the adapter; the notify follows.
   */
  public final void run()
  {
    this.chatView.chatManager.setItems(NewChatView.toBuddies(this.items));
    this.chatView.chatManager.notifyDataSetChanged();
  }
}
