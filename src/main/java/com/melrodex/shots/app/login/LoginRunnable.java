/*
 * Runnable that calls the static UserLoginActivity_.handleLoginTimeout for the held activity, so
 * it can be queued as a task.
 */
package com.melrodex.shots.app.login;

final class LoginRunnable implements Runnable {

  private UserLoginActivity_ activity;

  LoginRunnable(UserLoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    UserLoginActivity_.handleLoginTimeout(activity);
  }

}
