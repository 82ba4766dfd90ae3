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
			c previousNotifier = c.a((c) null);
			instance = new SignupPrefsSingleton(context.getApplicationContext());
			c.a(previousNotifier);
		}
		return instance;
	}
}
