/*
 * Lazily creates one process-wide ContactSyncer on the application context and fills its three
 * collaborators from their own singletons. Callers must go through getInstance, because those
 * fields are set there and not in the constructor.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactSyncerSingleton extends ContactSyncer {
	private static ContactSyncerSingleton instance;
	private Context context;

	private ContactSyncerSingleton(Context context) {
		this.context = context;
	}

	public static ContactSyncerSingleton getInstance(Context context) {
		if (instance == null) {
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// The application context is kept rather than the caller's, so the singleton holds no
			// Activity.
			instance = new ContactSyncerSingleton(context.getApplicationContext());
			instance.daoManager = SingletonShotsDbHelper.getInstance(instance.context);
			instance.buddyLookup = BuddyRepositoryImpl.getInstance(instance.context);
			instance.phoneNormalizer = PhoneNumberHelperProvider.create(instance.context);
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}
}
