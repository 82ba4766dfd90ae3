/*
 * Service that injects the shared clients, session, repositories and phone store into UserService,
 * then maps each intent action to one user operation. These cover loading a user with its
 * followers and following, privacy, blocking, muting, login, password change, phone, email and
 * username checks, and avatar and profile updates. onHandleIntent lets the superclass handle the
 * intent first, then tests the action against each known string in turn and stops at the first
 * branch that runs. The nested else blocks only follow branches that always return, so the chain
 * behaves as one flat sequence. Bundle returns 0, false or null for any missing extra, and those
 * defaults reach the superclass unchanged.
 */
package com.melrodex.shots.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.DeviceIdProviderImpl;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.data.PhoneNumberPreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.util.SharedLangUtils;

public final class UserService_ extends UserService {

   /**
    * Each call creates a new request builder for the given context.
    */
   public static UserServiceRequestBuilder newBuilder(Context context) {
      return new UserServiceRequestBuilder(context);
   }

   @Override
   public final void onCreate() {
      super.connectivityManager = (ConnectivityManager) getSystemService("connectivity");
      super.appData = SingletonCurrentUserRepository.getInstance(this);
      SharedLangUtils.getInstance(this);
      AdSchedulePreferencesProvider.getInstance(this);
      super.session = SingletonCurrentUserRepository.getInstance(this);
      super.serviceClient = ShotsApiClient.getInstance(this);
      super.requestSender = ApiClient3.getInstance(this);
      // feedCache holds a FollowRequestRepositoryImpl and buddyManager holds the
      // BuddyRepositoryImpl instance.
      super.feedCache = FollowRequestRepositoryImpl.create(this);
      super.buddyManager = BuddyRepositoryImpl.getInstance(this);
      // The results of these two calls are discarded; of the providers here, only phoneStore is
      // kept.
      DeviceIdProviderImpl.create(this);
      AccountPreferencesProvider.getInstance(this);
      super.phoneStore = PhoneNumberPreferencesProvider.getInstance(this);
      super.onCreate();
   }

   @Override
   public final void onHandleIntent(Intent intent) {
      super.onHandleIntent(intent);
      String action = intent.getAction();
      // Three actions reach a loadUser overload. "loadBuddyBranch" passes an id, a fromBranch flag
      // and a FlowEvent. "loadBuddy" passes a notification flag, a push number and an action
      // string. "loadBuddyById" passes the id alone.
      if ("loadBuddyBranch".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            // A missing "flowInfo" gives null; a value of another type makes the FlowEvent cast
            // throw.
            super.loadUser(bundle.getLong("userId"), bundle.getBoolean("fromBranch"), (FlowEvent) bundle.getSerializable("flowInfo"));
            return;
         }
      }

      if ("loadFollowers".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            // Example: extras userId=42 with no "cursor" key call loadFollowers(42, 0), because
            // getInt returns 0 for an absent key.
            super.loadFollowers(bundle.getLong("userId"), bundle.getInt("cursor"));
            return;
         }
      }

      if ("togglePrivacy".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            // A missing "enable" key reads as false, so the call becomes setPrivate(false).
            super.setPrivate(bundle.getBoolean("enable"));
            return;
         }
      }

      if ("loadFollowing".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            super.loadFollowing(bundle.getLong("userId"), bundle.getInt("cursor"));
            return;
         }
      }

      if ("verifyCode".equals(action)) {
         Bundle bundle = intent.getExtras();
         if (bundle != null) {
            // Reads "countryCode" and "nationalPhone", which differ from the keys that the signup
            // service's verifyCode action uses.
            super.verifyPhoneNumber(bundle.getString("code"), bundle.getString("countryCode"), bundle.getString("nationalPhone"));
            return;
         }
      }

      if ("updateAvatar".equals(action)) {
         // Needs no extras and always returns, which is why the remaining checks sit in the else
         // block.
         super.uploadAvatar();
         return;
      } else {

         if ("verifyNumber".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
               // Passes the serialized phone number, the useCall and resend flags (false when
               // absent) and the phoneCode string.
               super.addPhoneNumber((Phonenumber.PhoneNumber) bundle.getSerializable("phoneNumber"), bundle.getBoolean("useCall"), bundle.getString("phoneCode"), bundle.getBoolean("resend"));
               return;
            }
         }

         if ("blockUser".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
               // The shouldBlock flag picks between blocking and unblocking, so a single action
               // does both.
               super.setBlocked(bundle.getLong("userId"), bundle.getBoolean("shouldBlock"));
               return;
            }
         }

         if ("loadBuddy".equals(action)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
               // The "action" extra is a string stored in the bundle, separate from the intent
               // action that selected this branch.
               super.loadUser(bundle.getLong("userId"), bundle.getBoolean("fromNotification"), bundle.getInt("pushNumber"), bundle.getString("action"));
               return;
            }
         }

         // Takes no extras. Every later check sits in the else, so a match here ends dispatch.
         if ("resendVerificationCode".equals(action))
            super.resendVerificationCode();
         else {
            if ("muteUser".equals(action)) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                  // shouldMute chooses mute or unmute, in the same way that shouldBlock chooses
                  // for blocking.
                  super.setMuted(bundle.getLong("userId"), bundle.getBoolean("shouldMute"));
                  return;
               }
            }

            if ("login".equals(action)) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                  // When no "twitterAccount" extra is present, login receives null for it.
                  super.login(bundle.getString("username"), bundle.getString("password"), (TwitterAccount) bundle.getSerializable("twitterAccount"));
                  return;
               }
            }

            if ("changePassword".equals(action)) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                  // All three password strings reach changePassword as given; this method compares
                  // none of them.
                  super.changePassword(bundle.getString("currentPwd"), bundle.getString("newPwd"), bundle.getString("confirmedNewPwd"));
                  return;
               }
            }

            if ("reportUser".equals(action)) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                  // Takes the target from "targetUid", not the "userId" key that the other user
                  // actions read.
                  super.reportUser(bundle.getLong("targetUid"));
                  return;
               }
            }

            if ("loadBuddyById".equals(action)) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                  super.loadUser(bundle.getLong("userId"));
                  return;
               }
            }

            if ("loadBuddyByName".equals(action)) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                  super.loadUserByName(bundle.getString("username"));
                  return;
               }
            }

            if ("verifyEmail".equals(action)) {
               Bundle bundle = intent.getExtras();
               if (bundle != null) {
                  // Here "verifyEmail" sends the "email" extra to checkEmail, unlike the signup
                  // service's action of the same name, which reads no extras.
                  super.checkEmail(bundle.getString("email"));
                  return;
               }
            }

            if ("updatePhone".equals(action)) {
               super.updatePhone();
               return;
            } else {

               if ("verifyUsername".equals(action)) {
                  Bundle bundle = intent.getExtras();
                  if (bundle != null) {
                     super.checkUsername(bundle.getString("username"));
                     return;
                  }
               }

               if ("updateUserInfo".equals(action)) {
                  // This is the last check, so an action that matches nothing leaves after the
                  // superclass handling alone.
                  super.updateProfile();
                  return;
               }

            }
         }
      }
   }
}
