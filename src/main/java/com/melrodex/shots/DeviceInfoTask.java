package com.melrodex.shots;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.a.a.b;

final class DeviceInfoTask implements Runnable {

  private MobileAppTrackerHelper owner;

  DeviceInfoTask(final MobileAppTrackerHelper mobileAppTrackerHelper) {
    owner = mobileAppTrackerHelper;
  }

  /**
   * Sends device identifiers to the tracker. A failure getting the advertising id is only logged,
   * and the remaining ids are still sent.
   */
  @Override
  public final void run() {
    owner.tracker.a(Settings.Secure.getString(owner.context.getContentResolver(), Settings.Secure.ANDROID_ID));

    b info;
    try {
      info = com.google.android.gms.a.a.a_2.a(owner.context);
      owner.tracker.a(info.a(), info.b());
    } catch (Exception ex) {
      Log.e("other", "error on getting Google Advertising Id");
    }

    final String deviceIdentifier = owner.telephonyManager.getDeviceId();
    owner.tracker.b(deviceIdentifier);

    WifiManager m = owner.wifiManager;
    // The Wi-Fi MAC is sent only when a WifiManager and connection info both exist.
    if (m != null) {
      WifiInfo connectionInfo = m.getConnectionInfo();
      if (connectionInfo != null) {
        owner.tracker.d(connectionInfo.getMacAddress());
      }
    }
  }
}
