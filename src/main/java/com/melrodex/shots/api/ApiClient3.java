/*
 * Creates one process-wide ApiClient and injects its collaborators by hand in getInstance before
 * initialize runs. Later calls return the stored instance.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.util.SharedLangUtils;
import com.melrodex.shots.util.SharedSslSocketFactoryProvider;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiClient3 extends ApiClient {

	private static ApiClient3 instance;

	public static ApiClient3 getInstance(Context context) {
		if (instance == null) {
			// The current view-change notifier is set aside while the dependencies are built and
			// put back at the end, so the caller's notifier is unchanged afterwards.
			OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(null);
			// The application context is kept instead of whatever context the caller passed.
			instance = new ApiClient3(context.getApplicationContext());
			instance.context = instance.context4;
			instance.accountStore = SingletonCurrentUserRepository.getInstance(instance.context4);
			instance.sslProvider = SharedSslSocketFactoryProvider.getInstance(instance.context4);
			// The returned instance is discarded; the call only makes sure that singleton exists.
			UploadManagerSingleton.getInstance(instance.context4);
			instance.serverClock = AdSchedulePreferencesProvider.getInstance(instance.context4);
			instance.langUtils = SharedLangUtils.getInstance(instance.context4);
			// initialize runs only after every field above has been assigned.
			instance.initialize();
			OnViewChangedNotifier.replaceNotifier(scope);
		}
		return instance;
	}

	private Context context4;

	private ApiClient3(Context context) {
		super();
		this.context4 = context;
	}
}
