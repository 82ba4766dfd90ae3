/*
 * Gathers device identifiers and pushes them into the owner's MobileAppTracker: the Android ID,
 * the Google advertising id with its limit-ad-tracking flag, the telephony device id and, when
 * Wi-Fi connection info is available, the MAC address. It reads context, telephonyManager and
 * wifiManager from the owner, so those must be set before run.
 */
package com.melrodex.shots;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class DeviceInfoTask implements Runnable {

  private MobileAppTrackerHelper owner;

  DeviceInfoTask(final MobileAppTrackerHelper mobileAppTrackerHelper) {
    owner = mobileAppTrackerHelper;
  }

  @Override
  public final void run() {
    owner.tracker.setAndroidId(Settings.Secure.getString(owner.context.getContentResolver(), Settings.Secure.ANDROID_ID));

    AdvertisingIdClient.Info info;
    // getAdvertisingIdInfo blocks and must not run on the main thread; any failure is only logged,
    // so the remaining ids are still set.
    try {
      info = AdvertisingIdClient.getAdvertisingIdInfo(owner.context);
      owner.tracker.setGoogleAdvertisingId(info.getId(), info.isLimitAdTrackingEnabled());
    } catch (Exception ex) {
      Log.e("other", "error on getting Google Advertising Id");
    }

    final String deviceIdentifier = owner.telephonyManager.getDeviceId();
    owner.tracker.setDeviceId(deviceIdentifier);

    WifiManager m = owner.wifiManager;
    if (m != null) {
      WifiInfo connectionInfo = m.getConnectionInfo();
      if (connectionInfo != null) {
        owner.tracker.setMacAddress(connectionInfo.getMacAddress());
      }
    }
  }
}
