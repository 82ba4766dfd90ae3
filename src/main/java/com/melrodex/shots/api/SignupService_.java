/*
 * Android intent service that fills the SignupController fields with shared clients and stores,
 * then turns each incoming intent action into one signup step: email verification, code
 * verification, phone verification or user creation. onCreate assigns every field before
 * super.onCreate runs. onHandleIntent lets the superclass handle the intent first, then dispatches
 * on the action string.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.DeviceIdProviderImpl;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.PhoneNumberPreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.util.SharedLangUtils;

public final class SignupService_ extends SignupController {

   /**
    * Each call returns a fresh builder bound to the given context.
    */
   public static SignupServiceBuilder newBuilder(Context context) {
      return new SignupServiceBuilder(context);
   }

   @Override
   public final void onCreate() {
      // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so the cast to
      // ConnectivityManager holds.
      super.connectivityManager = (ConnectivityManager) getSystemService("connectivity");
      super.session = SingletonCurrentUserRepository.getInstance(this);
      super.requestSender = ApiClient3.getInstance(this);
      super.appData = SingletonCurrentUserRepository.getInstance(this);
      // The returned instance is not stored. The call runs only for whatever getInstance does by
      // itself.
      AdSchedulePreferencesProvider.getInstance(this);
      SharedLangUtils.getInstance(this);
      super.serviceClient = ShotsApiClient.getInstance(this);
      super.deviceInfo = DeviceIdProviderImpl.create(this);
      super.signupData = AccountPreferencesProvider.getInstance(this);
      super.phoneStore = PhoneNumberPreferencesProvider.getInstance(this);
      super.onCreate();
   }

   @Override
   public final void onHandleIntent(Intent intent) {
      super.onHandleIntent(intent);
      // A null action matches no branch, so only the superclass handling runs.
      String action = intent.getAction();
      if ("verifyEmail".equals(action))
         super.verifyEmail();
      else if ("verifyCode".equals(action)) {
         Bundle bundle = intent.getExtras();
         // With no extras this branch falls through, and the later checks can't match
         // "verifyCode", so the intent does nothing here.
         if (bundle != null) {
            // Reads the keys "code", "countyCode" and "phone"; an absent key gives null.
            super.verifyCode(bundle.getString("code"), bundle.getString("countyCode"), bundle.getString("phone"));
            return;
         }
      }

      if ("verifyPhone".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            // An absent "phoneNumber" passes null, and a value of another type makes the cast
            // throw ClassCastException.
            super.verifyPhone((Phonenumber.PhoneNumber) bundle.getSerializable("phoneNumber"), bundle.getString("countryCode"));
            return;
         }
      }

      if ("createNewUser".equals(action))
         super.createUser();
   }
}
