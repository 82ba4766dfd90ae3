/*
 * Copies every edit of the username field into the login screen's username, then calls
 * validateUsername, so the stored value is current when validation runs.
 */
package com.melrodex.shots.app.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * watch username text changes
 */
final class UsernameTextWatcher implements TextWatcher {

  UsernameTextWatcher(final LoginActivityBase loginActivityBase) {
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
    screen.username = editable.toString();
    // Validation runs on each change, including when the field becomes empty.
    screen.validateUsername();
  }

  private LoginActivityBase screen;
}
