/*
 * Forwards a click on the create button to the form, which opens the confirm-registration dialog.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener
{
    private SignupForm activity;
    ContinueClickListener(SignupForm activity) { this.activity = activity; }

    @Override
    public final void onClick(View v)
    {
        activity.showContinueRegistrationDialog();
    }
}
