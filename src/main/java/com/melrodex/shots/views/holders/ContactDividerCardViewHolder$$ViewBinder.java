/*
 * Finds the title TextView by id for a ContactDividerCardViewHolder, failing if the layout lacks
 * it, and clears the field in unbind.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class ContactDividerCardViewHolder$$ViewBinder<T extends ContactDividerCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
