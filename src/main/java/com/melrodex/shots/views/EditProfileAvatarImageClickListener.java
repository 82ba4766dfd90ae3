/*
 * Debounced tap handler for the avatar image that starts the edit profile view's avatar upload;
 * the binder argument is not stored.
 */
package com.melrodex.shots.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EditProfileAvatarImageClickListener extends DebouncingOnClickListener {
  private EditProfileView editProfileView;

  EditProfileAvatarImageClickListener(EditProfileView$$ViewBinder binder, EditProfileView target) {
    editProfileView = target;
  }

  @Override public final void doClick(View view) {
    editProfileView.uploadAvatar();
  }
}
