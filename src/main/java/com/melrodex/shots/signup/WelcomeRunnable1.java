package com.melrodex.shots.signup;

/**
 * Runnable that, when run, calls WelcomeActivity_.access$2900 on the activity given at
 * construction.
 */
final class WelcomeRunnable1 implements Runnable {
	private WelcomeActivity_ activity;

	WelcomeRunnable1(final WelcomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WelcomeActivity_.access$2900(activity);
	}
}
