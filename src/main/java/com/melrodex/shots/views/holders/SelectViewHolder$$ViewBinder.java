/*
 * Binds SelectViewHolder's checkBox field to the checkbox view and its title field to the title
 * view found in the source. unbind sets both fields back to null.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class SelectViewHolder$$ViewBinder<T extends SelectViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Clearing the fields lets the holder drop its views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.title = null;
  }
}
