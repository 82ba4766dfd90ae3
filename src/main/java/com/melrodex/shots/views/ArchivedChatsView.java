/*
 * Archived-chats screen built on the chat-thread list. It uses a ChatThreadsPresenter as its
 * loader and shows a back arrow and the archived-chats title, with no right icon. Its empty state
 * uses its own text and hides the arrow before the base empty-state code runs.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.presenters.ChatThreadsPresenter;
import com.shots.android.R;

public final class ArchivedChatsView extends ChatThreadListView {

  public ArchivedChatsView(Context context) {
    super(context);
  }

  @Override
  protected final void initStores() {
    loadingIndicator = new ChatThreadsPresenter(context);
    loadingIndicator.attachView(this);
  }

  @Override
  protected final void getBackgroundTime() {
    super.getBackgroundTime();
    abBackArrowNavigation.setVisibility(View.VISIBLE);
    abTitleView.setVisibility(View.VISIBLE);
    abTitleView.setText(R.string.archived_chats);
    abRightIcon.setVisibility(View.GONE);
  }

  @Override
  protected final void showEmptyState() {
    emptyMessage.setText(R.string.no_archived_threads);
    emptyArrow.setVisibility(View.GONE);
    super.showEmptyState();
  }

}
