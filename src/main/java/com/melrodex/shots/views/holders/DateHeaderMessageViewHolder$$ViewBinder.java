/*
 * Binds the date header view of a DateHeaderMessageViewHolder with ButterKnife: bind looks up the
 * required view by its id and casts it into the field, and unbind clears the field again.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class DateHeaderMessageViewHolder$$ViewBinder<T extends DateHeaderMessageViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_header, "field 'dateHeaderView'");
    target.dateHeaderView = finder.castView(view, R.id.date_header, "field 'dateHeaderView'");
  }

  @Override public void unbind(T target) {
    target.dateHeaderView = null;
  }
}
