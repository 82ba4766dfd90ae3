/*
 * Lazily builds one SignupPrefs on the application context and returns the same instance on later
 * calls. The view-change notifier is set aside during construction and restored afterwards.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignupPrefsSingleton extends SignupPrefs {
	private static SignupPrefsSingleton instance;
	private Context context;

	private SignupPrefsSingleton(Context context) {
		super(context);
		this.context = context;
	}

	public static SignupPrefsSingleton getInstance(Context context) {
		if (instance == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			instance = new SignupPrefsSingleton(context.getApplicationContext());
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}
}
