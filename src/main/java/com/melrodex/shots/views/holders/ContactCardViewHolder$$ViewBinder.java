/*
 * Binds the contact card's name, username, action button, its container and the divider to a
 * ContactCardViewHolder by resource id, casting the container to ViewGroup and the button to the
 * app's button type; unbind nulls all five.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class ContactCardViewHolder$$ViewBinder<T extends ContactCardViewHolder> implements ViewBinder<T> {
  /**
   * Lookups are required, so any id absent from the layout makes binding fail with the quoted
   * field name.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.full_name, "field 'fullName'");
    target.fullName = finder.castView(view, R.id.full_name, "field 'fullName'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.action_button, "field 'actionButton'");
    target.actionButton = finder.castView(view, R.id.action_button, "field 'actionButton'");
    view = finder.findRequiredView(source, R.id.action_button_container, "field 'actionButtonContainer'");
    target.actionButtonContainer = finder.castView(view, R.id.action_button_container, "field 'actionButtonContainer'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.fullName = null;
    target.username = null;
    target.actionButton = null;
    target.actionButtonContainer = null;
    target.divider = null;
  }
}
