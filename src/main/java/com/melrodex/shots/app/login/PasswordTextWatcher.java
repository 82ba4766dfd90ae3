/*
 * Copies every edit of the password field into the login screen's password field and asks the
 * screen to validate it, acting only once the text has changed.
 */
package com.melrodex.shots.app.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * watch password text changes
 */
final class PasswordTextWatcher implements TextWatcher {

  PasswordTextWatcher(final LoginActivityBase loginActivityBase) {
    this.screen = loginActivityBase;
  }

  @Override
  public final void onTextChanged(final CharSequence charSequence, final int start,
      final int before, final int count) {
  }

  @Override
  public final void beforeTextChanged(final CharSequence charSequence, final int start,
      final int count, final int after) {
  }

  @Override
  public final void afterTextChanged(final Editable editable) {
    screen.password = editable.toString();
    // Clearing the field stores "" but skips validatePassword, whereas the username watcher
    // validates even an empty value.
    if (editable.length() != 0) {
      screen.validatePassword();
    }
  }

  private LoginActivityBase screen;
}
