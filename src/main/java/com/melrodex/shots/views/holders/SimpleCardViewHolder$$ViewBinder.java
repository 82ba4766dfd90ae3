/*
 * Connects a SimpleCardViewHolder to its layout by finding the icon, title, description and
 * divider views in the source and storing them in the matching fields. unbind nulls all four
 * fields.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class SimpleCardViewHolder$$ViewBinder<T extends SimpleCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout that lacks one of these ids makes bind fail rather
    // than leave a field null.
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.description, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.description, "field 'descriptionView'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The divider field is a plain View, so the found view is stored without a cast.
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.iconView = null;
    target.titleView = null;
    target.descriptionView = null;
    target.divider = null;
  }
}
