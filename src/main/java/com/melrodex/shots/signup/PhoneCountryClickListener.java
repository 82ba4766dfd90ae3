/*
 * Click listener for the country-code view. It opens CountriesActivity_ with request code 1, and
 * PhoneVerificationActivity.onActivityResult reads the chosen country back under that code.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class PhoneCountryClickListener
    implements android.view.View.OnClickListener
{

    private PhoneVerificationActivity activity;

    PhoneCountryClickListener(PhoneVerificationActivity phoneverificationactivity)
    {
        activity = phoneverificationactivity;
    }

    @Override
    public final void onClick(View view)
    {
        CountriesActivity_.create(activity).startForResult(1);
    }
}
