package com.melrodex.shots.signup;

/**
 * Runnable that, when run, calls WelcomeActivity_.access$3000 on the activity given at
 * construction.
 */
final class WelcomeRunnable2 implements Runnable {
	private WelcomeActivity_ activity;

	WelcomeRunnable2(final WelcomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WelcomeActivity_.access$3000(activity);
	}
}
