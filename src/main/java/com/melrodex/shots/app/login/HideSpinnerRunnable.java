/*
 * Runnable that calls the static UserLoginActivity_.hideSpinner with the held activity, so it can
 * be queued as a task.
 */
package com.melrodex.shots.app.login;

final class HideSpinnerRunnable implements Runnable {

  private UserLoginActivity_ activity;

  HideSpinnerRunnable(UserLoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    UserLoginActivity_.hideSpinner(activity);
  }

}
