/*
 * Binds the custom card's title, description and connect button to a CustomCardViewHolder and
 * fills its loading string from the source's resources. unbind clears only the three view fields;
 * the loading string stays set, being a plain String.
 */
package com.melrodex.shots.views.holders;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class CustomCardViewHolder$$ViewBinder<T extends CustomCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'description'");
    target.description = finder.castView(view, R.id.content, "field 'description'");
    view = finder.findRequiredView(source, R.id.connect_button, "field 'connectButton'");
    target.connectButton = finder.castView(view, R.id.connect_button, "field 'connectButton'");
    // The Context comes from the source, so the string is resolved from the layout's resources at
    // bind time.
    Context context = finder.getContext(source);
    target.loading = context.getResources().getString(R.string.loading_ellipsis);
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.connectButton = null;
  }
}
