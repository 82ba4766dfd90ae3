/*
 * Text watcher that runs SignupForm.validateFullName after every edit of the field it watches,
 * including edits that empty it.
 */
package com.melrodex.shots.signup;

import android.text.Editable;

import com.melrodex.shots.ui.components.BaseTextWatcher;

final class EmailTextWatcher extends BaseTextWatcher
{

    private SignupForm form;

    EmailTextWatcher(SignupForm signupform)
    {
        form = signupform;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        form.validateFullName();
    }
}
