/*
 * Binds ImportedFriendsView's two string fields from resources after the parent binder; unbind
 * only defers to the parent, because these strings are not views and are left in place.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.shots.android.R;

public class ImportedFriendsView$$ViewBinder<T extends ImportedFriendsView> extends SimpleListView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);


    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.weAreHavingIssues = res.getString(R.string.we_are_having_issues);
    target.serverCommunicationError = res.getString(R.string.server_communication_error);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
