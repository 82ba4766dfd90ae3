/*
 * Click listener tied to one CreateAccountActivity_. Every click calls that activity's
 * passwordToggleIcon method, whichever view was tapped.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class CreateAccountSubmitListener
    implements android.view.View.OnClickListener
{

    private CreateAccountActivity_ activity;

    CreateAccountSubmitListener(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void onClick(View view)
    {
        activity.passwordToggleIcon();
    }
}
