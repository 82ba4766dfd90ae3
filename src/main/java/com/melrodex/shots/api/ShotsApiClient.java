/*
 * Process-wide singleton of BaseApiClient that fills its injected fields by hand from other
 * singletons on first use. getInstance keeps the application context rather than the caller's
 * context, then sets userPrefs, langUtils, appSettings and sslConfig from their providers. The
 * view-change notifier is replaced with null during this setup and restored afterwards.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.util.SharedLangUtils;
import com.melrodex.shots.util.SharedSslSocketFactoryProvider;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShotsApiClient extends BaseApiClient {
    private static ShotsApiClient instance;
    private Context context;

    private ShotsApiClient(Context context) {
        this.context = context;
    }

    public static ShotsApiClient getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            ShotsApiClient client = new ShotsApiClient(context.getApplicationContext());
            instance = client;
            instance.userPrefs = AdSchedulePreferencesProvider.getInstance(instance.context);
            instance.langUtils = SharedLangUtils.getInstance(instance.context);
            instance.appSettings = SingletonCurrentUserRepository.getInstance(instance.context);
            instance.sslConfig = SharedSslSocketFactoryProvider.getInstance(instance.context);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }
}
