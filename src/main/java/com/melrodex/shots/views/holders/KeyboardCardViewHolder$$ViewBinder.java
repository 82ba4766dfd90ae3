/*
 * Binds the root table layout of a KeyboardCardViewHolder to its required view id and clears the
 * reference on unbind, so the holder keeps no view after unbinding.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class KeyboardCardViewHolder$$ViewBinder<T extends KeyboardCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_table, "field 'rootTable'");
    target.rootTable = finder.castView(view, R.id.root_table, "field 'rootTable'");
  }

  @Override public void unbind(T target) {
    target.rootTable = null;
  }
}
