/*
 * Binds LoadingCardViewHolder's spinner by id and reads the shots_blue colour from source's
 * context resources into shotsBlue. unbind clears only the spinner, because the colour is a plain
 * int that holds no view.
 */
package com.melrodex.shots.views.holders;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class LoadingCardViewHolder$$ViewBinder<T extends LoadingCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_loading_spinner, "field 'cardLoadingSpinner'");
    target.cardLoadingSpinner = finder.castView(view, R.id.card_loading_spinner, "field 'cardLoadingSpinner'");
    Resources res = finder.getContext(source).getResources();
    target.shotsBlue = res.getColor(R.color.shots_blue);
  }

  @Override public void unbind(T target) {
    target.cardLoadingSpinner = null;
  }
}
