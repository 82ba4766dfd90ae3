/*
 * Colours the password field by focus. While it is focused, the field and both icons are blue. On
 * leaving, the typed text is copied into activity.password and judged. An empty field returns to
 * inactive grey. Any other text sets passwordStatus to Success or Fail, colours the field and
 * icons green or red, and calls updateSubmitButton.
 */
package com.melrodex.shots.friends;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.shots.android.R;

import com.melrodex.shots.common.utils.ValidationUtils;

final class PasswordFocusListener implements View.OnFocusChangeListener {

    private TwitterLoginActivity activity;

    PasswordFocusListener(TwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            final int blue = activity.getResources().getColor(R.color.shots_blue);
            activity.passwordInput.setTextColor(blue);
            activity.passwordHintIcon.setColorFilter(blue);
            activity.passwordStatusIcon.setColorFilter(blue);
        } else {
            activity.password = activity.passwordInput.getText().toString();
            // On an empty field the earlier passwordStatus is kept and updateSubmitButton is not
            // called, so the submit button keeps its current visibility.
            if (TextUtils.isEmpty(activity.password)) {
                final int grey = activity.getResources().getColor(R.color.signup_gray_inactive);
                activity.passwordInput.setTextColor(grey);
                activity.passwordHintIcon.setColorFilter(grey);
                activity.passwordStatusIcon.setColorFilter(grey);
            } else {
                // A password needs at least six characters: "abc12" (length 5) gives Fail and red,
                // while "abc123" (length 6) gives Success and green.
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
        }
    }
}
