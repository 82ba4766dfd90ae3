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
   * Both calls get the same list, and access$3000 runs first.
   */
  public final void run()
  {
    NewChatView.access$3000(this.chatView, this.items);
    NewChatView.access$3200(this.chatView, this.items);
  }
}
