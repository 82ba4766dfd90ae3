/*
 * Sets up the MobileAppTracker singleton with two ids from string resources and measures sessions
 * through it. DeviceInfoTask reads tracker, context, wifiManager and telephonyManager from this
 * helper.
 */
package com.melrodex.shots;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.mobileapptracker.MobileAppTracker;
import com.shots.android.R;

import org.androidannotations.annotations.EBean;

@EBean
public class MobileAppTrackerHelper {
  final MobileAppTracker tracker;
  Context context;
  WifiManager wifiManager;
  TelephonyManager telephonyManager;

  public MobileAppTrackerHelper(Context context) {
    MobileAppTracker.init(context, context.getResources().getString(R.string.mobile_app_tracker_sdk_advertiser_id), context.getResources().getString(R.string.mobile_app_tracker_sdk_conversation_id));
    tracker = MobileAppTracker.getInstance();
  }

  public final void start2(final Activity activity) {
    // Referral sources are taken from the activity before the session is measured.
    tracker.setReferralSources(activity);
    tracker.measureSession();
  }
}
