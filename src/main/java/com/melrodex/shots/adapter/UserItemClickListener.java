/*
 * Handles a tap on a user row or its avatar: if the adapter's ActionCallback is set, its execute()
 * runs without being told which user was tapped; otherwise the adapter's handleUserClick gets the
 * bound user.
 */
package com.melrodex.shots.adapter;

import android.view.View;

import com.melrodex.shots.model.BuddyWrapper;

final class UserItemClickListener implements View.OnClickListener {

  private UserListAdapter adapter;
  private BuddyWrapper user;

  UserItemClickListener(UserListAdapter adapter, BuddyWrapper user) {
    this.adapter = adapter;
    this.user = user;
  }

  @Override
  public final void onClick(final View v) {
    if (null != adapter.listener) {
      adapter.listener.execute();
    } else {
      adapter.handleUserClick(user);
    }
  }

}
