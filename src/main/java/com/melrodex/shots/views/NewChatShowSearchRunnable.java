/*
 * Enters NewChatView's search mode: it hides the action bar container, refreshes the adapter,
 * shows and focuses the search toolbar and its background, toggles the soft keyboard, then sets
 * searchActive.
 */
package com.melrodex.shots.views;

final class NewChatShowSearchRunnable
  implements Runnable
{
  private NewChatView chatView;

  NewChatShowSearchRunnable(NewChatView chatView)
  {
    this.chatView = chatView;
  }

  public final void run()
  {
    this.chatView.abContainer.setVisibility(8);
    this.chatView.chatManager.notifyDataSetChanged();
    this.chatView.toolbar.setVisibility(0);
    this.chatView.toolbar.focusText();
    this.chatView.searchBackground.setVisibility(0);
    this.chatView.inputMethodManager.toggleSoftInput(1, 3);
    this.chatView.searchActive = true;
  }
}
