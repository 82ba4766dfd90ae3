/*
 * Click handler that starts the intent from the activity's HelpEmailBuilder.createHelpEmailIntent
 * and leaves the welcome screen open.
 */
package com.melrodex.shots.signup;

import android.view.View;

final class WelcomeStartIntentClickListener implements android.view.View.OnClickListener {
	private WelcomeActivity_ activity;

	WelcomeStartIntentClickListener(final WelcomeActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		final WelcomeActivity activity = this.activity;
		activity.startActivity(activity.helpIntentFactory.createHelpEmailIntent());
	}
}
