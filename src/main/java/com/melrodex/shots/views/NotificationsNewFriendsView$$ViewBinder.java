/*
 * Attaches debounced click listeners to the three option rows of NotificationsNewFriendsView. Each
 * listener calls the matching handler on the view once the base binder has bound the shared
 * fields.
 */
package com.melrodex.shots.views;

import android.view.View;

import com.shots.android.R;

public class NotificationsNewFriendsView$$ViewBinder<T extends NotificationsNewFriendsView> extends NotificationsSettingsBaseView$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each required lookup fails with the quoted description if the layout lacks the id, so the
    // shared layout must keep all three containers.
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
  }

  @Override public void unbind(T target) {
    // Only delegates, so the listeners set in bind are not removed.
    super.unbind(target);
  }
}
