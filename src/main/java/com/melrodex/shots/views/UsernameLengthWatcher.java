package com.melrodex.shots.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

/**
 * Every callback can show the 15-letter toast, so a single edit may show it more than once.
 */
final class UsernameLengthWatcher implements TextWatcher {
  private EditProfileView editProfileView;

  UsernameLengthWatcher(EditProfileView target) {
    editProfileView = target;
  }

  @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Here count is how many characters are about to be replaced, not the length of the field.
    if (count >= 15){
      Toaster.showShortToast(R.string.username_must_at_most_15_letters_long, editProfileView.context);
    }
  }

  @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    // Checks the whole field text, e.g. a name of exactly 15 characters already shows the toast.
    if (editProfileView.username.getText().toString().length() >= 15){
      Toaster.showShortToast(R.string.username_must_at_most_15_letters_long, editProfileView.context);
    }
  }

  @Override public final void afterTextChanged(Editable s) {
    if (editProfileView.username.getText().toString().length() >= 15){
      Toaster.showShortToast(R.string.username_must_at_most_15_letters_long, editProfileView.context);
    }
  }
}
