/*
 * Turns user-service error broadcasts into a short toast. With no connected active network it
 * always shows the check-your-network message and reads no extras. Otherwise a USERNAME_EXISTS
 * message, compared ignoring case, gets its own string. Any other message gets text built by a_2.a
 * from the code and description extras.
 */
package com.melrodex.shots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class UserServiceErrorReceiver extends BroadcastReceiver {

    private ShotsBaseActivity activity;

    UserServiceErrorReceiver(ShotsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {


        // getActiveNetworkInfo returns null when no network is active, and the null check sends
        // that case to the network toast.
        NetworkInfo networkInfo = activity.connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

            String result = intent.getStringExtra("com.melrodex.shots.api.UserService.MESSAGE");
            // code falls back to -1 when absent, and descr may be null; both are handed to a_2.a
            // as they are.
            int code = intent.getIntExtra("com.melrodex.shots.api.UserService.CODE", -1);
            String descr = intent.getStringExtra("com.melrodex.shots.api.UserService.DESCRIPTION");
            // The MESSAGE extra must be present on the connected path, because equalsIgnoreCase is
            // called on it directly.
            if (!result.equalsIgnoreCase("USERNAME_EXISTS")) {
                Toaster.showShortToastText(
                        android.support.v4.d.a_2.a(context, code, descr),
                        activity.getApplicationContext());
            } else {
                Toaster.showShortToast(R.string.username_exists,
                        activity.getApplicationContext());
            }
        } else {
            Toaster.showShortToast(R.string.check_your_network_connection,
                    activity.getApplicationContext());
        }
    }
}
