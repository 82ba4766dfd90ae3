/*
 * Leaves NewChatView's search mode: it shows the action bar container, clears and hides the search
 * toolbar, hides the search background and clears searchActive.
 */
package com.melrodex.shots.views;

final class NewChatHideSearchRunnable
  implements Runnable
{
  private NewChatView chatView;

  NewChatHideSearchRunnable(NewChatView chatView)
  {
    this.chatView = chatView;
  }

  public final void run()
  {
    this.chatView.abContainer.setVisibility(0);
    this.chatView.toolbar.clearText();
    this.chatView.toolbar.setVisibility(8);
    this.chatView.searchBackground.setVisibility(8);
    this.chatView.searchActive = false;
  }
}
