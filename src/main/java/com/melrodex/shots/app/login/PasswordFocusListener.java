/*
 * Colors the password field and both of its icons on focus changes: blue while focused. On
 * leaving, they turn gray when the entered password is empty; otherwise the activity validates it
 * and applies green or red.
 */
package com.melrodex.shots.app.login;

import android.text.TextUtils;
import android.view.View;

import com.shots.android.R;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    private LoginActivityBase activity;

    PasswordFocusListener(LoginActivityBase a) {
        activity = a;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int color;
        if (hasFocus) {
            color = activity.getResources().getColor(R.color.shots_blue);
            activity.passwordField.setTextColor(color);
            activity.passwordIcon.setColorFilter(color);
            activity.showPasswordIcon.setColorFilter(color);
        } else {
            // Empty text gets neutral gray rather than a failure, so from here validatePassword is
            // never reached with an empty or null password.
            if (TextUtils.isEmpty(activity.password)) {
                color = activity.getResources().getColor(R.color.signup_gray_inactive);
                activity.passwordField.setTextColor(color);
                activity.passwordIcon.setColorFilter(color);
                activity.showPasswordIcon.setColorFilter(color);
            } else {
                activity.validatePassword();
            }
        }
    }
}
