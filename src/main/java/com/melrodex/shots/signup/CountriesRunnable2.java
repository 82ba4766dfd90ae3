package com.melrodex.shots.signup;

/**
 * Runnable that, when run, calls CountriesActivity_.callSuperRefreshBottomMenu on the activity
 * given at construction.
 */
final class CountriesRunnable2 implements Runnable {
	private CountriesActivity_ activity;

	CountriesRunnable2(final CountriesActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		CountriesActivity_.callSuperRefreshBottomMenu(activity);
	}
}
