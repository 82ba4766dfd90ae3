/*
 * Picks the device identifier: the system Android ID when it is usable, or else a random id
 * generated once and kept in DevicePrefs. The fields context and prefs must be filled before
 * getDeviceId is called, as DeviceIdProviderImpl does in its constructor. The fallback id then
 * stays the same across calls for as long as that preference holds.
 */
package com.melrodex.shots;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.androidannotations.annotations.EBean;

@EBean
public class DeviceIdProvider {

  /**
   * Android IDs that are never returned as they are; a match sends getDeviceId to the stored id.
   */
  private static final Set<String> blockedIds = new HashSet<String>();

  static {
    blockedIds.add("d7e36d4c8e3e92b3");
    blockedIds.add("de6f5915ec57284e");
    blockedIds.add("954ef00224f0266c");
    blockedIds.add("49a9b775e142048c");
  }

  Context context;
  DevicePrefs prefs;

  // Uses the Android ID unless it is blocked or blank; otherwise falls back to a stored random id.
  public final String getDeviceId() {
    // When ApiClient is not enabled, the Android ID is never read and the stored id is used.
    if (DeviceUtils.isAllowedDevice()) {
      return getStoredDeviceId();
    }

    final String result = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);

    // An id made only of '0' and '-' characters, or an empty one, is treated like a blocked id.
    if (blockedIds.contains(result) || result.replace("0", "").replace("-", "").isEmpty()) {
      return getStoredDeviceId();
    }

    return result;
  }

  private String getStoredDeviceId() {
    String deviceId = this.prefs.getSavedDeviceId().get();
    if (TextUtils.isEmpty(deviceId)) {
      // Eight zero characters plus 16 hex digits from 8 random bytes, so each stored id is 24
      // characters long.
      deviceId = "00000000" + randomHex(8);
      this.prefs.getSavedDeviceId().put(deviceId);
    }
    return deviceId;
  }

  private static String randomHex(final int numBytes) {
    final int numHexCharacters = numBytes * 2;
    Random r = new Random(System.currentTimeMillis());
    StringBuilder sb = new StringBuilder(numHexCharacters);
    for (int i = 0; i < numBytes; i++) {
      // Each byte from 0 to 255 becomes exactly two lowercase digits, for example 10 gives "0a",
      // so the result has numBytes * 2 characters.
      final String hex = String.format("%02x", r.nextInt(256));
      sb.append(hex);
    }
    return sb.toString();
  }

}
