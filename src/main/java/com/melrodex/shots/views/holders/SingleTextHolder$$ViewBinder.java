/*
 * Binds SingleTextHolder's title field to the title view found in the source and clears it on
 * unbind. bind fails if the layout has no title id.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class SingleTextHolder$$ViewBinder<T extends SingleTextHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
