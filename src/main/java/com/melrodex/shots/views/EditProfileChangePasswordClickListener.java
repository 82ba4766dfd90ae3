/*
 * Debounced tap handler that opens the edit profile view's password change through changePassword;
 * the binder argument is accepted but not stored.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EditProfileChangePasswordClickListener extends DebouncingOnClickListener {
  private EditProfileView editProfileView;

  EditProfileChangePasswordClickListener(EditProfileView$$ViewBinder binder, EditProfileView target) {
    editProfileView = target;
  }

  @Override public final void doClick(View view) {
    editProfileView.changePassword();
  }
}
