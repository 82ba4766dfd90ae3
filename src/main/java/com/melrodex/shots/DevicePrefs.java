/*
 * A device preference file holding the saved fallback device id; the file's name depends on the
 * Context subclass it is created from.
 */
package com.melrodex.shots;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class DevicePrefs extends SharedPreferencesHelper {

  public DevicePrefs(final Context context) {
    super(context.getSharedPreferences(getPrefsName(context), 0));
  }

  private static String getPrefsName(final Context context) {
    final String prefsName;
    final StringBuilder sb = new StringBuilder();
    final String packageName = context.getPackageName();
    final String className = context.getClass().getName();
    final int packageNameLength = packageName.length();
    // The class name is shortened only when it sits directly under the package prefix followed by
    // a dot. Package com.example with class com.example.App gives App_DevicePrefs, while class
    // org.other.App keeps its full name. Different Context classes therefore read different files.
    if (!className.startsWith(packageName) || (className.length() <= packageNameLength) || (className.charAt(packageNameLength) != '.')) {
      prefsName = className;
    } else {
      prefsName = className.substring(packageNameLength + 1);
    }

    sb.append(prefsName).append("_DevicePrefs");

    return sb.toString();
  }

  public final StringPrefField getSavedDeviceId() {
    // Holds an empty string when nothing has been saved, which DeviceIdProvider treats as missing.
    return stringField("savedDeviceId", "");
  }

}
