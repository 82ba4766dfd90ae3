package com.melrodex.shots.app.login;

/**
 * Wraps updateButtonVisibility as a Runnable so that it can be queued like any other task.
 */
final class RefreshLoginButtonRunnable implements Runnable {

  private UserLoginActivity_ activity;

  RefreshLoginButtonRunnable(UserLoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.updateButtonVisibility();
  }

}
