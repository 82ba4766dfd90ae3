/*
 * Clears the form's datePickerShowing flag when the birthday dialog closes, so showDatePicker may
 * show another one.
 */
package com.melrodex.shots.signup;

import android.content.DialogInterface;

final class DatePickerDismissListener implements DialogInterface.OnDismissListener
{
    private SignupForm activity;
    DatePickerDismissListener(SignupForm activity) { this.activity = activity; }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.datePickerShowing = false;
    }
}
