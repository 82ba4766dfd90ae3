/*
 * Builds an intent that starts the generated DeviceService_ with the submit action, carrying the
 * DeviceInfo as the device extra.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.model.DeviceInfo;

public final class DeviceServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<DeviceServiceBuilder> {

    public DeviceServiceBuilder(final Context context) {
        super(context, DeviceService_.class);
    }

    public DeviceServiceBuilder submitDevice(final DeviceInfo device) {
        action("submit");
        super.extra("device", device);
        return this;
    }
}
