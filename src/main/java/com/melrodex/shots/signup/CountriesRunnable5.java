package com.melrodex.shots.signup;

/**
 * Runnable that, when run, calls CountriesActivity_.callSuperPopulateCountryList on the activity
 * given at construction.
 */
final class CountriesRunnable5 implements Runnable {
	private CountriesActivity_ activity;

	CountriesRunnable5(final CountriesActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CountriesActivity_.callSuperPopulateCountryList(activity);
	}
}
