/*
 * Attaches click handling for the three option rows of NotificationsLikesView and loads its
 * monalisa string. It builds on the shared field binding done by
 * NotificationsSettingsBaseView$$ViewBinder.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.shots.android.R;

public class NotificationsLikesView$$ViewBinder<T extends NotificationsLikesView> extends NotificationsSettingsBaseView$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the shared option, check and container fields are set before
    // this binder adds its own wiring.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id.
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // cleared on the main thread.
    view = finder.findRequiredView(source, R.id.first_option_container, "method 'firstOptionContainerClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.firstOptionContainerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.second_option_container, "method 'secondOptionContainerClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.secondOptionContainerClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.third_option_container, "method 'thirdOptionContainerClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.thirdOptionContainerClicked();
        }
      });
    // Resolved once, when binding, from the source's resources, so the field already holds the
    // text when the view formats its subtitle.
    target.monalisa = finder.getContext(source).getResources().getString(R.string.monalisa);
  }

  @Override public void unbind(T target) {
    // Only delegates, so the click listeners and monalisa set in bind stay in place.
    super.unbind(target);
  }
}
