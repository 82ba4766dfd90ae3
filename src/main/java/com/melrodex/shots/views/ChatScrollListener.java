/*
 * Endless scroll listener for the chat list that asks the chat view for more messages when the
 * base class signals a load.
 */
package com.melrodex.shots.views;

import android.support.v7.widget.LinearLayoutManager;

import com.melrodex.shots.ui.components.EndlessScrollListener;

final class ChatScrollListener extends EndlessScrollListener {
  private ChatView chatView;

  ChatScrollListener(ChatView target, LinearLayoutManager chatLayoutManager) {
    super(chatLayoutManager);

    chatView = target;
  }

  /**
   * Scroll-stop events are ignored for the chat list.
   */
  @Override public final void onScrollStopped() {
    //Nothing
  }

  @Override public final void onLoadMore() {
    chatView.loadMoreMessages();
  }
}
