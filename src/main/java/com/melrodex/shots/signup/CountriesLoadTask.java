/*
 * Background task for one CountriesActivity_: its execute calls callSuperLoadCountryCodes, with
 * the id and category handed to the task base and a delay of zero.
 */
package com.melrodex.shots.signup;

import org.androidannotations.api.BackgroundExecutor;

final class CountriesLoadTask extends BackgroundExecutor.Task {
	private CountriesActivity_ activity;

	CountriesLoadTask(final CountriesActivity_ activity, final String id, final int n, final String category) {
		super(id, 0, category);
		this.activity = activity;
	}

	@Override
	public final void execute() {
		try {
			CountriesActivity_.callSuperLoadCountryCodes(activity);
		} catch (Throwable exception) {
			// Any Throwable, errors included, goes to the default uncaught-exception handler for
			// the current thread rather than leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
		}
	}
}
