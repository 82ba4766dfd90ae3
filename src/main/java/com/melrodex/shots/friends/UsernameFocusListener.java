/*
 * Colours the username field by focus. While it is focused, the field and its icon are blue. On
 * leaving, the text is copied into activity.username. An empty field returns to inactive grey. Any
 * other text sets usernameStatus to Success, turns the field and icon green and calls
 * updateSubmitButton.
 */
package com.melrodex.shots.friends;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.shots.android.R;

import com.melrodex.shots.common.utils.ValidationUtils;

final class UsernameFocusListener implements View.OnFocusChangeListener {

    private TwitterLoginActivity activity;

    UsernameFocusListener(TwitterLoginActivity activity) {
        this.activity = activity;
    }

    @Override public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            final int blue = activity.getResources().getColor(R.color.shots_blue);
            activity.usernameInput.setTextColor(blue);
            activity.usernameStatusIcon.setColorFilter(blue);
        } else {
            activity.username = activity.usernameInput.getText().toString();

            // Unlike the text watcher, an empty field here neither marks Fail nor touches the
            // submit button; the previous status stays.
            if (TextUtils.isEmpty(activity.username)) {
                final int grey = activity.getResources().getColor(R.color.signup_gray_inactive);
                activity.usernameInput.setTextColor(grey);
                activity.usernameStatusIcon.setColorFilter(grey);
            } else {
                // Any non-empty name counts as valid, so even a single character such as "a" gives
                // Success and a green field.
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
        }
    }
}
