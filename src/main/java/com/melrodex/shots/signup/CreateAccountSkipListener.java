/*
 * Click listener tied to one CreateAccountActivity_. Every click opens that activity's date picker
 * through showDatePicker, whichever view was tapped.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class CreateAccountSkipListener
    implements android.view.View.OnClickListener
{

    private CreateAccountActivity_ activity;

    CreateAccountSkipListener(CreateAccountActivity_ createaccountactivity_)
    {
        activity = createaccountactivity_;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showDatePicker();
    }
}
