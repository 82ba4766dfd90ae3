/*
 * Service that injects clients and the session into TwitterLoginService, then sends "login"
 * intents to an OAuth-verifier login and "linkTwitterAccount" intents to account linking, reading
 * each call's arguments from the intent extras.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.util.SharedLangUtils;

public final class TwitterService_ extends TwitterLoginService {

   public static TwitterServiceBuilder newBuilder(Context context) {
      return new TwitterServiceBuilder(context);
   }

   @Override
   public final void onCreate() {
      // "connectivity" is Context.CONNECTIVITY_SERVICE, which makes the cast valid.
      super.connectivityManager = (ConnectivityManager) getSystemService("connectivity");
      super.serviceClient = ShotsApiClient.getInstance(this);
      super.appData = SingletonCurrentUserRepository.getInstance(this);
      SharedLangUtils.getInstance(this);
      super.requestSender = ApiClient3.getInstance(this);
      super.session = SingletonCurrentUserRepository.getInstance(this);
      AdSchedulePreferencesProvider.getInstance(this);
      super.onCreate();
   }

   @Override
   public final void onHandleIntent(Intent intent) {
      super.onHandleIntent(intent);
      String action = intent.getAction();
      // Both branches need extras. An intent without them leaves the method after the superclass
      // handling alone.
      if ("login".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            bundle.getBoolean("followShotsInTwitter");
            // The "username" and "password" extras become the two arguments of
            // loginWithOAuthVerifier; a missing key gives null.
            super.loginWithOAuthVerifier(bundle.getString("username"), bundle.getString("password"));
            return;
         }
      }

      if ("linkTwitterAccount".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            // A missing "twitterAccount" extra passes null, and a value of another type makes the
            // cast throw ClassCastException.
            super.linkTwitterAccount((TwitterAccount) bundle.getSerializable("twitterAccount"));
            return;
         }
      }
   }
}
