/*
 * Forwards any click on the view it is attached to onDoneClicked of the given login activity.
 */
package com.melrodex.shots.app.login;

import android.view.View;

final class DoneClickListener implements android.view.View.OnClickListener {

  private UserLoginActivity_ activity;

  DoneClickListener(UserLoginActivity_ activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.onDoneClicked();
  }

}
