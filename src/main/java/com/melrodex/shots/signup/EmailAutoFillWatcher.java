/*
 * After each email edit, revalidates the email on SignupForm. While the username is empty or
 * form.resumed is set, it also copies the part of the email before "@" into the username field.
 * Once a username has been typed and resumed is false, the username is left alone.
 */
package com.melrodex.shots.signup;

import android.text.Editable;
import android.text.TextUtils;

import com.melrodex.shots.ui.components.BaseTextWatcher;
import com.shots.android.R;

final class EmailAutoFillWatcher extends BaseTextWatcher
{

    private SignupForm form;

    EmailAutoFillWatcher(SignupForm signupform)
    {
        form = signupform;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        form.validateEmail(false);
        String s = form.usernameField.getText().toString();
        if (TextUtils.isEmpty(s) || form.resumed)
        {
            // The username follows the part of the email before "@".
            String s1 = form.emailField.getText().toString();
            if (s1.contains("@"))
            {
                // For example, "abc@xyz" becomes "abc"; text without "@" is copied whole.
                s1 = s1.substring(0, s1.indexOf("@"));
            }
            // The username is only rewritten when the derived text differs from it, so an
            // unchanged value is not set again.
            if (!s1.equals(s))
            {
                form.usernameField.setText(s1);
                // An emptied email gives an empty username, which is shown in the inactive gray
                // along with its status icon.
                if (TextUtils.isEmpty(s1))
                {
                    int i = form.getResources().getColor(R.color.signup_gray_inactive);
                    form.usernameField.setTextColor(i);
                    form.usernameStatusIcon.setColorFilter(i);
                }
            }
        }
    }
}
