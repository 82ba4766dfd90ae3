/*
 * Binds NewChatView's search background, taken as a plain View without a cast, and its
 * autocomplete toolbar after the parent binder, and nulls both on unbind.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class NewChatView$$ViewBinder<T extends NewChatView> extends SimpleListView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_background, "field 'searchBackground'");
    target.searchBackground = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.searchBackground = null;
    target.toolbar = null;
  }
}
