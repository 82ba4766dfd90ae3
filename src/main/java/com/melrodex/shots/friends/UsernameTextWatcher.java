/*
 * Re-validates the username on each edit. The text goes to activity.username, and usernameStatus
 * becomes Success when the text is non-empty and Fail when it is empty. The field and status icon
 * then turn green or red, and updateSubmitButton refreshes the button. The before and during
 * callbacks do nothing.
 */
package com.melrodex.shots.friends;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.shots.android.R;

import com.melrodex.shots.common.utils.ValidationUtils;

final class UsernameTextWatcher implements TextWatcher {

    private TwitterLoginActivity activity;

    UsernameTextWatcher(TwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public final void afterTextChanged(Editable s) {
        activity.username = s.toString();
        // Deleting the last character gives Fail and red, which also hides the submit button,
        // since both statuses must be Success.
        boolean valid = !TextUtils.isEmpty(activity.username);
        int validationStateColor;
        if (valid) {
            activity.usernameStatus = ValidationUtils.Status.Success;
            validationStateColor = activity.getResources().getColor(R.color.green_verified);
        } else {
            activity.usernameStatus = ValidationUtils.Status.Fail;
            validationStateColor = Color.RED;
        }
        activity.usernameInput.setTextColor(validationStateColor);
        activity.usernameStatusIcon.setColorFilter(validationStateColor);
        activity.updateSubmitButton();
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
