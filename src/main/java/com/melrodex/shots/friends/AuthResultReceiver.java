/*
 * Ends the Instagram auth screen from the service's broadcasts. Every one received dismisses the
 * loading indicator, and only the success action goes on to post the login event and close the
 * activity.
 */
package com.melrodex.shots.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.events.InstagramLoginEvent;

final class AuthResultReceiver extends BroadcastReceiver {

    private InstagramAuthActivity activity;

    AuthResultReceiver(final InstagramAuthActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onReceive(final Context context, final Intent intent) {
        ((InstagramAuthActivity) activity).loadingIndicator.dismiss(activity);
        if (intent.getAction().equals("com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_SUCCEEDED")) {
            de.greenrobot.event.EventBus.getDefault().post(new InstagramLoginEvent(-1));
            // -1 is RESULT_OK, the same value the posted event carries.
            activity.setResult(-1);
            activity.finish();
        }

    }
}
