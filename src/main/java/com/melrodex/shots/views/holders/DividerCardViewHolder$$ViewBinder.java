/*
 * Wires a DividerCardViewHolder to its layout: bind fills the title and bottom divider fields
 * through findRequiredView, which fails if either id is missing, then reads two text colors from
 * the resources of the finder's context.
 */
package com.melrodex.shots.views.holders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class DividerCardViewHolder$$ViewBinder<T extends DividerCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.bottomDivider = view;
    // The colors are primitive ints, so unbind clears only the two view fields and leaves the
    // colors in place.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.textGray = res.getColor(R.color.text_gray);
    target.darkGrayText = res.getColor(R.color.dark_gray_text);
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.bottomDivider = null;
  }
}
