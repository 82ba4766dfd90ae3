/*
 * Click handler that holds a CountryCodePickerActivity and, on any click, passes it to that
 * class's static hideSearch method; the clicked view itself is not read.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class CountriesClickListener implements View.OnClickListener {
	private CountryCodePickerActivity activity;

	CountriesClickListener(final CountryCodePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final CountryCodePickerActivity activity = this.activity;
		CountryCodePickerActivity.hideSearch(activity);
	}
}
