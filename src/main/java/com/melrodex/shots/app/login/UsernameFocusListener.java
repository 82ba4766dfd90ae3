/*
 * Colors the username field and its icon on focus changes: blue while focused. On leaving, an
 * empty username turns them gray; otherwise the activity's username validation decides green or
 * red.
 */
package com.melrodex.shots.app.login;

import android.text.TextUtils;
import android.view.View;

import com.shots.android.R;

final class UsernameFocusListener implements View.OnFocusChangeListener {
    private LoginActivityBase activity;

    UsernameFocusListener(LoginActivityBase a) {
        activity = a;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int color;

        if (hasFocus) {
            color = activity.getResources().getColor(R.color.shots_blue);
            activity.usernameField.setTextColor(color);
            activity.usernameIcon.setColorFilter(color);
        } else {
            // Skipping validation here keeps an untouched empty field from turning red on blur.
            if (TextUtils.isEmpty(activity.username)) {
                color = activity.getResources().getColor(R.color.signup_gray_inactive);
                activity.usernameField.setTextColor(color);
                activity.usernameIcon.setColorFilter(color);
            } else {
                activity.validateUsername();
            }
        }
    }
}
