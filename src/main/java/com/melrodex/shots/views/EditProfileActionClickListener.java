package com.melrodex.shots.views;

import android.view.View;

/**
 * Toolbar action tap; it calls changeProfile with no debouncing.
 */
final class EditProfileActionClickListener implements View.OnClickListener {
  private EditProfileView editProfileView;

  EditProfileActionClickListener(EditProfileView target) {
    editProfileView = target;
  }

  @Override public final void onClick(View v) {
    editProfileView.changeProfile();
  }
}
