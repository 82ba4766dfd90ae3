/*
 * Focus listener for SignupForm's password field. Losing focus grays an empty password's field,
 * status icon and toggle icon; any other text runs validatePassword. Gaining focus turns the same
 * three blue.
 */
package com.melrodex.shots.signup;

import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.common.utils.ViewHelper;
import com.shots.android.R;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    private SignupForm form;

    PasswordFocusListener(SignupForm signupform) {
        form = signupform;
    }

    @Override
    public final void onFocusChange(View view, boolean flag) {
        if (!flag) {
            if (TextUtils.isEmpty(ViewHelper.getTextOrNull(form.passwordField))) {
                int i = form.getResources().getColor(R.color.signup_gray_inactive);
                form.passwordField.setTextColor(i);
                form.passwordStatusIcon.setColorFilter(i);
                // The toggle icon is tinted together with the field and status icon, so all three
                // always share one color.
                form.passwordToggleIcon.setColorFilter(i);
                return;
            } else {
                form.validatePassword();
                return;
            }
        }
        int j = form.getResources().getColor(R.color.shots_blue);
        form.passwordField.setTextColor(j);
        form.passwordStatusIcon.setColorFilter(j);
        form.passwordToggleIcon.setColorFilter(j);
        // Unlike the other fields, focus here fills the shared validationHint with the password
        // hint instead of clearing it.
        form.validationHint.setTextColor(form.getResources().getColor(R.color.signup_gray_inactive));
        form.validationHint.setText(R.string.sign_up_password_hint);
    }
}
