package com.melrodex.shots.views;

import java.util.List;

final class NewChatListUpdateRunnable
  implements Runnable
{
  private NewChatView chatView;
  private List items;

  NewChatListUpdateRunnable(NewChatView chatView, List items)
  {
    this.chatView = chatView;
    this.items = items;
  }

  /**
   * Both calls get the same list, and displayItems runs first.
   */
  public final void run()
  {
    this.chatView.displayItems(this.items);
    this.chatView.postSearchResults(this.items);
  }
}
