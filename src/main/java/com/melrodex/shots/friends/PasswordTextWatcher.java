/*
 * Re-validates the password on every edit. afterTextChanged stores the text in activity.password
 * and sets passwordStatus by length. It then colours the field and both icons green or red and
 * calls updateSubmitButton. The other two callbacks do nothing.
 */
package com.melrodex.shots.friends;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shots.android.R;

import com.melrodex.shots.common.utils.ValidationUtils;

final class PasswordTextWatcher implements TextWatcher {

    private TwitterLoginActivity activity;

    PasswordTextWatcher(TwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public final void afterTextChanged(Editable s) {
        activity.password = s.toString();

        // Clearing the field stores the empty string but returns before any status or colour
        // change, so the previous passwordStatus, colours and button state stay as they were.
        if (s.length() == 0)
            return;

        // This is the same six-character minimum as the focus check: five typed characters show
        // red and the sixth turns everything green.
        boolean valid = (!TextUtils.isEmpty(activity.password)) && activity.password.length() > 5;
        int validationStateColor;
        if (valid) {
            activity.passwordStatus = ValidationUtils.Status.Success;
            validationStateColor = activity.getResources().getColor(R.color.green_verified);
        } else {
            activity.passwordStatus = ValidationUtils.Status.Fail;
            validationStateColor = Color.RED;
        }
        activity.passwordInput.setTextColor(validationStateColor);
        activity.passwordHintIcon.setColorFilter(validationStateColor);
        activity.passwordStatusIcon.setColorFilter(validationStateColor);
        activity.updateSubmitButton();
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
