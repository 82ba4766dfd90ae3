/*
 * Receives the results of address lookups started by startLocation and writes them into the
 * activity. A found address is stored together with the provider's last location. A miss or a
 * timeout clears the location only when no address was found earlier and the location text is
 * shown. Each outcome hides the location progress bar.
 */
package com.melrodex.shots.app.camera.preview;

import android.location.Location;
import android.text.TextUtils;

import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.ui.components.WarningDialogFragment;
import com.melrodex.shots.util.location.AddressListener;
import com.shots.android.R;

final class LocationCallback implements AddressListener {
    private ShareCaptionActivity owner;

    LocationCallback(ShareCaptionActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAddress(String address) {
        owner.resolvedAddress = address;
        // The coordinates come from getLastLocation, not from the lookup, and mode 2 sends them
        // with resolvedAddress in the UploadFile. getLastLocation must return a location here,
        // since it is dereferenced.
        Location lastLocation = owner.locationProvider.getLastLocation();
        owner.latitude = lastLocation.getLatitude();
        owner.longitude = lastLocation.getLongitude();
        owner.accuracy = lastLocation.getAccuracy();
        owner.hideLocationProgress();
        if (owner.showLocationText) {
            owner.locationText.setText(address);
        }
    }

    @Override
    public final void onNoAddress() {
        owner.hideLocationProgress();
        if (TextUtils.isEmpty(owner.resolvedAddress) && owner.showLocationText) {
            owner.resetLocation();
            WarningDialogFragment.showWarning(owner, R.string.location_services_are_not_available, ShareCaptionActivity.logTag);
        }
    }

    @Override
    public final void onTimeout() {
        owner.hideLocationProgress();
        if (TextUtils.isEmpty(owner.resolvedAddress) && owner.showLocationText) {
            ShareCaptionActivity context = owner;
            if (context != null) {
                Toaster.showLongToast(R.string.could_not_load_location, context, 1);
                owner.resetLocation();
            }
        }
    }
}
