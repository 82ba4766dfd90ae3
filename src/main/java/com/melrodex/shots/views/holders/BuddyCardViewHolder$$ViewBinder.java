/*
 * Looks up the buddy card's avatar, username, full name, action button and divider by id and
 * stores them on a BuddyCardViewHolder, casting all but the divider to the field's type; unbind
 * clears those five fields.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

public class BuddyCardViewHolder$$ViewBinder<T extends BuddyCardViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails at bind time with the
   * quoted field name.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.username, "field 'usernameView'");
    target.usernameView = finder.castView(view, R.id.username, "field 'usernameView'");
    view = finder.findRequiredView(source, R.id.full_name, "field 'fullnameView'");
    target.fullnameView = finder.castView(view, R.id.full_name, "field 'fullnameView'");
    view = finder.findRequiredView(source, R.id.buddy_action_button, "field 'buddyActionButton'");
    target.buddyActionButton = finder.castView(view, R.id.buddy_action_button, "field 'buddyActionButton'");
    view = finder.findRequiredView(source, R.id.user_divider, "field 'userDivider'");
    target.userDivider = view;
  }

  @Override public void unbind(T target) {
    target.userIcon = null;
    target.usernameView = null;
    target.fullnameView = null;
    target.buddyActionButton = null;
    target.userDivider = null;
  }
}
