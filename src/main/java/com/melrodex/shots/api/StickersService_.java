/*
 * Service that wires settings, network clients, session, time store and SSL provider into
 * StickerPackUpdater, prepares the client in onCreate, and refreshes the sticker packs when a
 * "loadStickerPacks" intent arrives.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.util.SharedSslSocketFactoryProvider;
import com.melrodex.shots.util.SharedLangUtils;

public final class StickersService_ extends StickerPackUpdater {

   /**
    * Each call returns a new builder for the given context.
    */
   public static StickersServiceBuilder newBuilder(Context context) {
      return new StickersServiceBuilder(context);
   }

   @Override
   public final void onCreate() {
      super.serverSettings = new ShotsFeaturePreferences(this);
      super.connectivityManager = (ConnectivityManager) getSystemService("connectivity");
      super.requestSender = ApiClient3.getInstance(this);
      super.appData = SingletonCurrentUserRepository.getInstance(this);
      SharedLangUtils.getInstance(this);
      super.serviceClient = ShotsApiClient.getInstance(this);
      super.session = SingletonCurrentUserRepository.getInstance(this);
      super.timeStore = AdSchedulePreferencesProvider.getInstance(this);
      super.sslProvider = SharedSslSocketFactoryProvider.getInstance(this);
      super.timeStore = AdSchedulePreferencesProvider.getInstance(this);
      // initClient runs after every field above is assigned and before super.onCreate, so it can
      // read any of them.
      initClient();
      super.onCreate();
   }

   @Override
   public final void onHandleIntent(Intent intent) {
      super.onHandleIntent(intent);
      // Any other action, including a null one, gets only the superclass handling.
      if ("loadStickerPacks".equals(intent.getAction()))
         super.refreshStickerPacks();

   }
}
