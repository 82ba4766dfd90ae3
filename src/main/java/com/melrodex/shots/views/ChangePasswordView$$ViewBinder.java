/*
 * Wires a ChangePasswordView to its layout. After the base binder runs, it looks up the three
 * password fields and the forgot-password text by id and casts each to its field type. It attaches
 * a click listener to the forgot-password view and copies three message strings from the
 * resources. Unbind clears only the view fields.
 */
package com.melrodex.shots.views;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.shots.android.R;

public class ChangePasswordView$$ViewBinder<T extends com.melrodex.shots.views.ChangePasswordView> extends BaseView$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The superclass binder runs first, so any fields it fills are in place before these lookups.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so the inflated
    // layout must hold every id used here.
    view = finder.findRequiredView(source, R.id.current_password, "field 'currentPwdView'");
    target.currentPwdView = finder.castView(view, R.id.current_password, "field 'currentPwdView'");
    view = finder.findRequiredView(source, R.id.new_password, "field 'newPwdView'");
    target.newPwdView = finder.castView(view, R.id.new_password, "field 'newPwdView'");
    view = finder.findRequiredView(source, R.id.new_password_again, "field 'confirmedPwdView'");
    target.confirmedPwdView = finder.castView(view, R.id.new_password_again, "field 'confirmedPwdView'");
    view = finder.findRequiredView(source, R.id.forgot_password, "field 'forgotPwdView' and method 'resetPwd'");
    target.forgotPwdView = finder.castView(view, R.id.forgot_password, "field 'forgotPwdView'");
    // The listener is built with both this binder and the target; the description above names
    // resetPwd as the method behind this click.
    view.setOnClickListener(new ResetPasswordClickListener(this, target));
    // Strings are read once, at bind time, from the source's context.
    Resources res = finder.getContext(source).getResources();
    target.newPasswordsDoNotMatch = res.getString(R.string.new_passwords_do_not_match);
    target.invalidPassword = res.getString(R.string.current_password_does_not_match);
    target.passwordHint = res.getString(R.string.passwords_hint);
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the views are released; the three strings stay on the target after unbind.
    target.currentPwdView = null;
    target.newPwdView = null;
    target.confirmedPwdView = null;
    target.forgotPwdView = null;
  }
}
