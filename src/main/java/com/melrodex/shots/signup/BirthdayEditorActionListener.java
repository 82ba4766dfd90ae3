/*
 * When the Next keyboard action fires on the email field, performs a click on the birthday field
 * and reports the action as handled; any other action returns false for default handling.
 */
package com.melrodex.shots.signup;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class BirthdayEditorActionListener implements TextView.OnEditorActionListener
{
    private SignupForm activity;
    BirthdayEditorActionListener(SignupForm activity) { this.activity = activity; }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT)
        {
            activity.birthdayField.performClick();

             handled = true;
        }
        return handled;
    }
}
