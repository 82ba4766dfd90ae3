/*
 * Click listener for the Continue view. Each click asks PhoneVerificationActivity for its confirm
 * dialog, which shows only a toast when the number does not parse.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class PhoneConfirmClickListener
    implements android.view.View.OnClickListener
{

    private PhoneVerificationActivity activity;

    PhoneConfirmClickListener(PhoneVerificationActivity phoneverificationactivity)
    {
        activity = phoneverificationactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showConfirmDialog();
    }
}
