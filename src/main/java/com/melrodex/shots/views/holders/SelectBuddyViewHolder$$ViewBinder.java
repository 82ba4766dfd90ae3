/*
 * Binds the five views of a selectable buddy row to SelectBuddyViewHolder's fields and nulls them
 * on unbind. Each id is required, so a layout that lacks one fails at bind time with the field's
 * name in the error.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.shots.android.R;

/** Generated class from Butter Knife. Do not modify! */
public class SelectBuddyViewHolder$$ViewBinder<T extends com.melrodex.shots.views.holders.SelectBuddyViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.username, "field 'usernameView'");
    target.usernameView = finder.castView(view, R.id.username, "field 'usernameView'");
    view = finder.findRequiredView(source, R.id.full_name, "field 'fullnameView'");
    target.fullnameView = finder.castView(view, R.id.full_name, "field 'fullnameView'");
    // userDivider is a plain View, so it is stored without castView's type check.
    view = finder.findRequiredView(source, R.id.user_divider, "field 'userDivider'");
    target.userDivider = view;
  }

  /**
   * Clears the same five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.userIcon = null;
    target.usernameView = null;
    target.fullnameView = null;
    target.userDivider = null;
  }
}
