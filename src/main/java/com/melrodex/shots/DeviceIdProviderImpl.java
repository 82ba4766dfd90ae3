/*
 * Builds a DeviceIdProvider by hand, wiring the given context and a DevicePrefs made from it into
 * the fields that getDeviceId reads.
 */
package com.melrodex.shots;

import android.content.Context;

public final class DeviceIdProviderImpl extends DeviceIdProvider {

  private Context appContext;

  private DeviceIdProviderImpl(final Context context) {
    this.appContext = context;
    prefs = new DevicePrefs(this.appContext);
    this.context = this.appContext;
  }

  public static DeviceIdProviderImpl create(final Context context){
    return new DeviceIdProviderImpl(context);
  }

}
