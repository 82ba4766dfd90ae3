/*
 * Binds NoPostsCardViewHolder's single text field to the no_shots_posted view, throwing through
 * findRequiredView if the layout lacks it. Unbind clears that reference.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class NoPostsCardViewHolder$$ViewBinder<T extends NoPostsCardViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.no_shots_posted, "field 'noShotsPosted'");
    target.noShotsPosted = finder.castView(view, R.id.no_shots_posted, "field 'noShotsPosted'");
  }

  @Override public void unbind(T target) {
    target.noShotsPosted = null;
  }
}
