/*
 * Receives the search broadcasts and, when their SEARCH_TERM matches the adapter's current query
 * (two nulls count as equal), replaces the buddies section with the buddies loaded for the
 * broadcast's id list and refreshes the adapter.
 */
package com.melrodex.shots.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.greenrobot.dao.query.WhereCondition;

import java.util.Collections;
import java.util.List;

final class SearchReceiver extends BroadcastReceiver {

  private SearchAdapter adapter;

  SearchReceiver(SearchAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    String tag = intent.getStringExtra("com.melrodex.shots.model.Buddy.SEARCH_TERM");
    if (TextUtils.equals(this.adapter.currentQuery, tag)) {
      List ids = (List) intent.getSerializableExtra("com.melrodex.shots.model.Buddy.SEARCH_IDS");
      // A broadcast without an id list empties the buddies section.
      ids = ids == null ? Collections.EMPTY_LIST : this.adapter.buddyStore.getBuddiesByIds(ids, new WhereCondition[0]);
      this.adapter.setBuddyResults(ids);
      this.adapter.notifyDataSetChanged();
    }
  }
}
