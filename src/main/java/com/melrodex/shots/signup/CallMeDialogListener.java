/*
 * Runs when the user picks the call option in the code dialog: with a network it requests a
 * verification call, without one it shows a short toast.
 */
package com.melrodex.shots.signup;

import android.content.DialogInterface;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class CallMeDialogListener implements DialogInterface.OnClickListener {
    final PhoneVerificationScreen activity;

    CallMeDialogListener(PhoneVerificationScreen activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The network check runs first so no request or progress dialog starts while offline.
        if (this.activity.networkStatus.isNetworkAvailable()) {
            new CallMeRunnable(this).run();
        } else {
            Toaster.showShortToast(R.string.check_your_network_connection, this.activity);
        }
    }
}
