/*
 * Login button handler that starts UserLoginActivity_ and, unlike the sign-up path, leaves the
 * welcome screen open.
 */
package com.melrodex.shots.signup;

import android.view.View;

import com.melrodex.shots.app.login.UserLoginActivity_;

final class WelcomeLoginClickListener implements View.OnClickListener {
	private WelcomeActivity_ activity;

	WelcomeLoginClickListener(final WelcomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		UserLoginActivity_.intentFor(this.activity).start();
	}
}
