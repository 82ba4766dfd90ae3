/*
 * Wires the chat alert screen's two option containers to firstOptionContainerClicked and
 * secondOptionContainerClicked after the parent binder. Each uses ButterKnife's
 * DebouncingOnClickListener, which drops taps that arrive before it re-enables itself, so a quick
 * double tap reaches the handler once. No fields are set, so unbind only calls the parent.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.ButterKnife;

import com.shots.android.R;

public class NotificationsChatAlertView$$ViewBinder<T extends NotificationsChatAlertView> extends NotificationsSettingsBaseView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.first_option_container, "method 'firstOptionContainerClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.firstOptionContainerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.second_option_container, "method 'secondOptionContainerClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.secondOptionContainerClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
