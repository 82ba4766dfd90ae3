/*
 * A LocationProvider that delivers results on the main looper. notifyAddress and notifyNoAddress
 * post tasks there, and those tasks reach the listener through the base methods. It also creates
 * the preferences store that holds the stored city and coordinates.
 */
package com.melrodex.shots.util.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrodex.shots.RadarPrefs;

public final class MainThreadLocationProvider extends LocationProvider {
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context providerContext;

    private MainThreadLocationProvider(Context context) {
        super(context);
        providerContext = context;
        storage = new RadarPrefs(providerContext);
    }

    public static MainThreadLocationProvider create(final Context context) {
        return new MainThreadLocationProvider(context);
    }

    @Override
    public final void notifyAddress(AddressListener listener, String address) {
        // The listener is captured now, so clearing the provider's listener afterwards does not
        // stop this posted call.
        mainHandler.post(new NotifyAddressTask(this, listener, address));
    }

    @Override
    public final void notifyNoAddress(AddressListener listener) {
        mainHandler.post(new NotifyNoAddressTask(this, listener));
    }


    void notifyNoAddressBase(AddressListener listener) {
        super.notifyNoAddress(listener);
    }

    void notifyAddressBase(AddressListener listener, String address) {
        super.notifyAddress(listener, address);
    }
}
