/*
 * Handles a long press on a user row by asking the adapter for its long-click handler when the
 * press happens; the press counts as consumed only if a handler exists and its g() returns true.
 */
package com.melrodex.shots.adapter;

import android.view.View;

import com.melrodex.shots.model.BuddyWrapper;

final class UserItemLongClickListener implements View.OnLongClickListener {

  private UserListAdapter adapter;
  private BuddyWrapper user;

  UserItemLongClickListener(UserListAdapter adapter, BuddyWrapper user) {
    this.adapter = adapter;
    this.user = user;
  }

  @Override
  public final boolean onLongClick(final View v) {
    return adapter.getLongClickHandler() != null && adapter.getLongClickHandler().g();
  }

}
