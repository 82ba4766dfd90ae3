/*
 * Runnable that calls the static UserLoginActivity_.showPasswordHint with the held activity, so it
 * can be queued as a task.
 */
package com.melrodex.shots.app.login;

final class ShowPasswordHintRunnable implements Runnable {

  private UserLoginActivity_ activity;

  ShowPasswordHintRunnable(UserLoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    UserLoginActivity_.showPasswordHint(activity);
  }

}
