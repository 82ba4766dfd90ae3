/*
 * Holds one CountryCodePickerActivity for its whole lifetime. Every click is routed through the
 * static showSearch entry point rather than an instance method, and the clicked view is not
 * consulted.
 */
package com.melrodex.shots.signup;

import android.view.View;

/**
 * Click handler that calls CountryCodePickerActivity.showSearch on the held activity.
 */
final class SignupClickListener
    implements android.view.View.OnClickListener
{

    private CountryCodePickerActivity activity;

    SignupClickListener(CountryCodePickerActivity countrycodepickeractivity)
    {
        activity = countrycodepickeractivity;
    }

    @Override
    public final void onClick(View view)
    {
        CountryCodePickerActivity.showSearch(activity);
    }
}
