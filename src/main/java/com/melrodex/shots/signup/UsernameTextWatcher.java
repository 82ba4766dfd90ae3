/*
 * After each edit to the username, revalidates it and records in activity.resumed whether it still
 * equals the suggestion derived from the e-mail's local part.
 */
package com.melrodex.shots.signup;

import android.text.Editable;

import com.melrodex.shots.ui.components.BaseTextWatcher;
import com.shots.android.R;

final class UsernameTextWatcher extends BaseTextWatcher
{
  private SignupForm activity;

  UsernameTextWatcher(SignupForm activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    this.activity.validateUsername(false);
    String email = this.activity.emailField.getText().toString();
    if (email.contains("@"))
      email = email.substring(0, email.indexOf("@"));
    int maxLength = this.activity.getResources().getInteger(R.integer.username_max_length);
    String suggestedUsername = email.length() > maxLength ? email.substring(0, maxLength) : email;
    // Remembers whether the username still equals the one derived from the e-mail address.
    this.activity.resumed = suggestedUsername.equals(this.activity.usernameField.getText().toString());
  }
}
