/*
 * Text watcher that calls SignupForm.validatePassword after each edit, except edits that leave the
 * field empty. An empty password is handled by PasswordFocusListener when focus is lost.
 */
package com.melrodex.shots.signup;

import android.text.Editable;

import com.melrodex.shots.ui.components.BaseTextWatcher;

final class PasswordTextWatcher extends BaseTextWatcher
{

    private SignupForm form;

    PasswordTextWatcher(SignupForm signupform)
    {
        form = signupform;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        if (editable.length() != 0)
        {
            form.validatePassword();
        }
    }
}
