/*
 * Broadcast receiver that calls setLoading(true) on its ImportedFriendsView for any intent it
 * receives, without reading the context or the intent.
 */
package com.melrodex.shots.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ImportedFriendsReceiver extends BroadcastReceiver
{
  private ImportedFriendsView importedFriendsView;

  ImportedFriendsReceiver(ImportedFriendsView view)
  {
    this.importedFriendsView = view;
  }

  public final void onReceive(Context context, Intent intent)
  {
    this.importedFriendsView.setLoading(true);
  }
}
